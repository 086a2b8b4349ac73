/*
 * ExoPlayer renderer that reads metadata samples from its stream, decodes each one with a decoder
 * made for the stream's format, and hands the result to a MetadataOutput once playback reaches the
 * sample's time. Decoded entries wait in a five-slot ring buffer tracked by readIndex and
 * pendingCount. Each render call reads at most one sample and delivers at most one entry. Delivery
 * goes through a Handler when a Looper is given, otherwise directly on the rendering thread.
 * onStreamChanged must run before samples are decoded, because it creates the decoder.
 */
package app.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Arrays;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.source.SampleStream;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    private final MetadataOutput output;
    private final Handler outputHandler;
    private final DecoderFactory decoderFactory;
    private final FormatHolder formatHolder;
    private final DecoderInputBuffer inputBuffer;
    /**
     * Ring buffer slots, paired by index with entryTimesUs; the oldest pending entry sits at
     * readIndex.
     */
    private final ItemArray[] pendingEntries;
    private final long[] entryTimesUs;
    private int readIndex;
    private int pendingCount;
    private Decoder decoder;
    private boolean inputEnded;

    public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
        this(output, outputLooper, DecoderFactory.DEFAULT);
    }

    public MetadataRenderer(MetadataOutput output, Looper outputLooper, DecoderFactory decoderFactory) {
        super(4);
        this.output = java.util.Objects.requireNonNull(output);
        // A null Looper means results are delivered straight from render.
        this.outputHandler = (outputLooper == null) ? null : new Handler(outputLooper, this);
        this.decoderFactory = java.util.Objects.requireNonNull(decoderFactory);
        this.formatHolder = new FormatHolder();
        this.inputBuffer = new DecoderInputBuffer();
        this.pendingEntries = new ItemArray[5];
        this.entryTimesUs = new long[5];
    }

    protected void onDisabled() {
        clearPending();
        // The decoder is dropped here; the next onStreamChanged creates a new one.
        this.decoder = null;
    }

    protected void onPositionReset(long positionUs, boolean isStreamChanging) {
        clearPending();
        // Reading starts again after a seek, even if the stream had ended.
        this.inputEnded = false;
    }

    protected void onStreamChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
        this.decoder = this.decoderFactory.createDecoder(formats[0]);
    }

    public boolean isReady() {
        return true;
    }

    public boolean isEnded() {
        return this.inputEnded;
    }

    public int supportsFormat(Format format) {
        if (this.decoderFactory.supportsFormat(format)) {
            // Returns 4 when the format's DRM data is supported and 2 when it is not. Formats the
            // factory rejects get 0.
            return BaseRenderer.supportsDrm(null, format.drmData) ? 4 : 2;
        }
        return 0;
    }

    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        try {
            // No sample is read while all five slots are full, so an entry that has not been
            // delivered is never overwritten.
            if (!this.inputEnded && this.pendingCount < 5) {


                this.inputBuffer.clear();

                int result = readSource(this.formatHolder, this.inputBuffer, false);
                if (result == SampleStream.RESULT_BUFFER_READ) {
                    if (this.inputBuffer.isEndOfStream()) {
                        this.inputEnded = true;
                    } else if (!this.inputBuffer.shouldSkip()) {
                        this.inputBuffer.timeUs = this.formatHolder.format.offsetUs;
                        this.inputBuffer.prepareForDecode();

                        // Writes to the slot after the last pending one and wraps around:
                        // readIndex 3 with pendingCount 3 gives (3+3)%5 = 1.
                        int index = (this.readIndex + this.pendingCount) % 5;
                        this.pendingEntries[index] = this.decoder.decode(this.inputBuffer);
                        // The sample time, not the offset set above, decides when this entry is
                        // delivered.
                        this.entryTimesUs[index] = this.inputBuffer.sampleTimeUs;
                        this.pendingCount++;
                    }
                }
            }

            if (this.pendingCount > 0) {
                long timeUs = this.entryTimesUs[this.readIndex];
                // Only the oldest entry is checked, so entries leave in the order they arrived. An
                // entry at 1000 µs waits while positionUs is 900 and goes out on a later call once
                // the position reaches 1000.
                if (timeUs <= positionUs) {
                    dispatchMetadata(this.pendingEntries[this.readIndex]);
                    // Clearing the slot drops the renderer's reference to the delivered entry.
                    this.pendingEntries[this.readIndex] = null;
                    this.readIndex = (this.readIndex + 1) % 5;
                    this.pendingCount--;
                }
            }
        } catch (Throwable throwable) {
            // Passes any failure, including a checked DecodeException, out of render unchanged
            // rather than wrapped.
            throw rethrow(throwable);
        }
    }

    private void dispatchMetadata(ItemArray entry) {
        if (this.outputHandler != null) {
            // Message code 0 carries the entry to handleMessage on the output Looper's thread.
            this.outputHandler.obtainMessage(0, entry).sendToTarget();
        } else {
            invokeOutput(entry);
        }
    }

    private void invokeOutput(ItemArray entry) {
        this.output.onMetadata(entry);
    }

    /**
     * entryTimesUs keeps stale values, but they are read only for slots counted by pendingCount.
     */
    private void clearPending() {
        Arrays.fill(this.pendingEntries, null);
        this.readIndex = 0;
        this.pendingCount = 0;
    }

    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            invokeOutput((ItemArray) msg.obj);
            return true;
        }
        // Any message code other than 0 is unexpected here.
        throw new IllegalStateException();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
