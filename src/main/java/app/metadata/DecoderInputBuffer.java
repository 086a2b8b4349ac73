/*
 * ExoPlayer input buffer that passes 1 to its base constructor and adds a public timeUs field.
 */
package app.metadata;

public final class DecoderInputBuffer extends com.google.android.exoplayer2.decoder.DecoderInputBuffer {
    public long timeUs;

    public DecoderInputBuffer() {
        super(1);
    }
}
