// Stand-in for ExoPlayer's BaseRenderer (com.google.android.exoplayer2 is not served): holds the
// track type and the sample stream, and runs the subclass hooks when enabled, reset or disabled.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

public abstract class BaseRenderer {
    private final int trackType;
    private SampleStream stream;
    private long streamOffsetUs;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    public final void enable(Format[] formats, SampleStream stream, long positionUs, long offsetUs)
            throws ExoPlaybackException {
        this.stream = stream;
        this.streamOffsetUs = offsetUs;
        onStreamChanged(formats, offsetUs);
        // Joining is always false here, whereas the library passes on the caller's joining flag
        // and first runs an onEnabled hook.
        onPositionReset(positionUs, false);
    }

    public final void resetPosition(long positionUs) throws ExoPlaybackException {
        onPositionReset(positionUs, false);
    }

    public final void disable() {
        stream = null;
        onDisabled();
    }

    protected void onStreamChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
    }

    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
    }

    protected void onDisabled() {
    }

    public abstract boolean isReady();

    public abstract boolean isEnded();

    public abstract int supportsFormat(Format format) throws ExoPlaybackException;

    public abstract void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    /**
     * Reads from the stream: -4 when a sample (or end of stream) was put into the buffer, -5 when a
     * format was put into the holder, -3 when nothing is available. Sample times get the offset.
     */
    protected final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        int result = stream.readData(formatHolder, buffer, formatRequired);
        if (result == SampleStream.RESULT_BUFFER_READ && !buffer.isEndOfStream()) {
            buffer.sampleTimeUs += streamOffsetUs;
        }
        return result;
    }

    /** No DRM support here: only formats without DRM data play. */
    protected static boolean supportsDrm(Object drmSessionManager, Object drmData) {
        return drmData == null;
    }
}
