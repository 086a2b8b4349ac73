/*
 * Feeds MetadataRenderer a scripted SampleStream and a test DecoderFactory that turns each
 * sample's single byte into a one-item ItemArray of ByteItem. The renderer reads the format and
 * then one sample per render call, holds each decoded entry until the playback position reaches
 * its time, and then hands it to the output. Delivery happens on the given looper's thread, or
 * directly when no looper is given. Further tests check that resetPosition drops queued entries,
 * how supportsFormat depends on the decoder factory and on DRM data, and that ItemArrays survive a
 * Parcel round trip.
 */
package app.metadata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MetadataRendererTest {
    /** An item holding one byte of the sample it came from. */
    static final class ByteItem implements ItemArray.Item {
        /**
         * The single byte of the sample this item came from.
         */
        final byte value;

        ByteItem(byte value) {
            this.value = value;
        }

        /**
         * Equality and hash depend only on the byte, so ItemArrays built from equal bytes compare
         * equal in the assertions.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof ByteItem && ((ByteItem) o).value == value;
        }

        @Override
        public int hashCode() {
            return value;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes the single byte; CREATOR reads it back, which the Parcel round-trip test needs.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(value);
        }

        public static final Parcelable.Creator<ByteItem> CREATOR = new Parcelable.Creator<ByteItem>() {
            public ByteItem createFromParcel(Parcel in) {
                return new ByteItem(in.readByte());
            }

            public ByteItem[] newArray(int size) {
                return new ByteItem[size];
            }
        };
    }

    /**
     * The only MIME type the test factory accepts.
     */
    private static final Format FORMAT = new Format("application/x-test", null, 0);

    private static final DecoderFactory FACTORY = new DecoderFactory() {
        public boolean supportsFormat(Format format) {
            // Matches on the MIME type alone, so a format of this type that carries DRM data still
            // passes this check.
            return format.sampleMimeType.equals(FORMAT.sampleMimeType);
        }

        public Decoder createDecoder(Format format) {
            // Each decode turns the sample's one byte into an ItemArray holding a single ByteItem.
            return buffer -> new ItemArray(new ByteItem(buffer.data.get()));
        }
    };

    /** Gives the format, then one sample per {time, byte} pair, then end of stream. */
    private static SampleStream stream(long... samples) {
        // A one-element array lets the lambda advance its counter. It starts at -1 so that the
        // first read returns the format.
        int[] next = {-1};
        return (holder, buffer, formatRequired) -> {
            // For stream(100, 7, 200, 8), successive reads return the format, then {100, 7}, then
            // {200, 8}, and then end of stream once i * 2 reaches 4.
            int i = next[0]++;
            if (i < 0) {
                holder.format = FORMAT;
                return SampleStream.RESULT_FORMAT_READ;
            }
            if (i * 2 < samples.length) {
                buffer.sampleTimeUs = samples[i * 2];
                // The second value of each pair is cast down to the sample's single byte.
                buffer.data = ByteBuffer.allocate(1).put((byte) samples[i * 2 + 1]);
            } else {
                buffer.setFlags(DecoderInputBuffer.FLAG_END_OF_STREAM);
            }
            return SampleStream.RESULT_BUFFER_READ;
        };
    }

    @Test
    public void decodedSamplesReachTheOutputOnItsLooperWhenDue() throws Exception {
        HandlerThread thread = new HandlerThread("metadata");
        thread.start();
        List<Object> received = new ArrayList<>();
        // Records each delivered item and the thread it arrived on.
        MetadataRenderer renderer = new MetadataRenderer(m -> {
            received.add(m.get(0));
            received.add(Thread.currentThread());
        }, thread.getLooper(), FACTORY);
        renderer.enable(new Format[]{FORMAT}, stream(100, 7, 200, 8), 0, 0);

        renderer.render(0, 0); // format
        renderer.render(0, 0); // sample at 100 queued, not yet due
        renderer.render(100, 0); // sample at 200 queued, the first delivered
        // Output is posted to the handler thread, so its looper must run before anything arrives.
        shadowOf(thread.getLooper()).idle();
        assertEquals(2, received.size());
        assertEquals(new ByteItem((byte) 7), received.get(0));
        // The output ran on the handler thread, not on the thread that called render.
        assertSame(thread, received.get(1));

        renderer.render(200, 0); // end of stream, the second delivered
        shadowOf(thread.getLooper()).idle();
        assertEquals(new ByteItem((byte) 8), received.get(2));
        // After end of stream and with nothing left queued, the renderer reports that it has
        // ended.
        assertTrue(renderer.isEnded());
        thread.quit();
    }

    @Test
    public void resetDropsQueuedEntriesAndWithoutLooperOutputIsDirect() throws Exception {
        List<ItemArray> received = new ArrayList<>();
        // With a null looper, the output is called directly from render, so no idle step is
        // needed.
        MetadataRenderer renderer = new MetadataRenderer(received::add, null, FACTORY);
        renderer.enable(new Format[]{FORMAT}, stream(50, 1, 60, 2), 0, 0);
        renderer.render(0, 0);
        renderer.render(0, 0);
        // Drops the entry for time 50, which was read and queued by the second render but was not
        // yet due.
        renderer.resetPosition(0);
        renderer.render(60, 0); // only the sample read after the reset is left
        assertEquals(1, received.size());
        assertEquals(new ItemArray(new ByteItem((byte) 2)), received.get(0));
    }

    @Test
    public void supportDependsOnDecoderAndDrm() {
        MetadataRenderer renderer = new MetadataRenderer(m -> { }, null, FACTORY);
        // 4 for the plain format; 2 when the format carries a DRM object; 0 when the factory
        // rejects the MIME type.
        assertEquals(4, renderer.supportsFormat(FORMAT));
        assertEquals(2, renderer.supportsFormat(new Format(FORMAT.sampleMimeType, new Object(), 0)));
        assertEquals(0, renderer.supportsFormat(new Format("video/avc", null, 0)));
        // Built without a factory, the renderer supports nothing, not even the test format.
        assertEquals(0, new MetadataRenderer(m -> { }, null).supportsFormat(FORMAT));
    }

    @Test
    public void itemArraysSurviveAParcelAsAnArray() {
        ItemArray[] arrays = {new ItemArray(new ByteItem((byte) 1)), new ItemArray(new ByteItem((byte) 2), new ByteItem((byte) 3))};
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedArray(arrays, 0);
        // Rewinds the parcel so the array is read back from the start.
        parcel.setDataPosition(0);
        assertArrayEquals(arrays, parcel.createTypedArray(ItemArray.CREATOR));
        parcel.recycle();
    }
}
