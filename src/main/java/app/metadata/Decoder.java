/*
 * Turns one filled DecoderInputBuffer into an ItemArray, or throws DecodeException.
 */
package app.metadata;

public interface Decoder {
    ItemArray decode(DecoderInputBuffer inputBuffer) throws DecodeException;
}
