/*
 * Checked exception with no added members, declared by Decoder.decode.
 */
package app.metadata;

public class DecodeException extends Exception {
}
