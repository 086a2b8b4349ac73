/*
 * Exercises two persistence helpers under Robolectric. PersistedEvent.create gives values that
 * compare equal and hash alike when id, transport context and event all match, and it throws
 * NullPointerException for a null context or event. DatabaseNameFactory.create takes a context
 * supplier and yields the package name of the supplied context.
 */
package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistedEventTest {
    /**
     * Shared fixtures: a backend name and a minimal event with a one-byte JSON payload are enough,
     * because the tests only compare values.
     */
    private static final TransportContext CONTEXT = TransportContext.builder().setBackendName("backend").build();
    private static final EventInternal EVENT = EventInternal.builder().setTransportName("log").setEventMillis(1)
            .setUptimeMillis(2).setEncodedPayload(new EncodedPayload(Encoding.of("json"), new byte[]{1})).build();

    @Test
    public void eventsAreValuesOfIdContextAndEvent() {
        PersistedEvent event = PersistedEvent.create(3, CONTEXT, EVENT);
        assertEquals(event, PersistedEvent.create(3, CONTEXT, EVENT));
        assertEquals(event.hashCode(), PersistedEvent.create(3, CONTEXT, EVENT).hashCode());
        // Only the id differs between the two events, so this inequality shows that the id takes
        // part in equality.
        assertNotEquals(event, PersistedEvent.create(4, CONTEXT, EVENT));
        assertThrows(NullPointerException.class, () -> PersistedEvent.create(3, null, EVENT));
        assertThrows(NullPointerException.class, () -> PersistedEvent.create(3, CONTEXT, null));
    }

    @Test
    public void databaseNameComesFromTheProvidedContext() {
        Context context = RuntimeEnvironment.getApplication();
        // The lambda hands the Robolectric application to the factory. The value from get must
        // equal that application's package name.
        assertEquals(context.getPackageName(), DatabaseNameFactory.create(() -> context).get());
    }
}
