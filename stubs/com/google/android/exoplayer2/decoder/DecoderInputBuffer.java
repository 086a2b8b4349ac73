// Stand-in for ExoPlayer's DecoderInputBuffer (not served): sample bytes, time and flags.
package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_SKIP = 1 << 31;

    public ByteBuffer data;
    public long sampleTimeUs;
    private int flags;

    /** The stream that fills the buffer sets data; the replacement mode is not used here. */
    public DecoderInputBuffer(int bufferReplacementMode) {
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public final boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    /** A sample to be read past without decoding. */
    public final boolean shouldSkip() {
        return (flags & FLAG_SKIP) != 0;
    }

    public void clear() {
        flags = 0;
        sampleTimeUs = 0;
        if (data != null) {
            data.clear();
        }
    }

    /** Makes the written bytes readable from the start. */
    public final void prepareForDecode() {
        if (data != null) {
            data.flip();
        }
    }
}
