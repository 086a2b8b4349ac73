/*
 * Closeable store of PersistedEvent records grouped by TransportContext. It keeps a next-call time
 * for each context and has calls to delete events, mark them failed and clean up. Callers close it
 * when done, as with any Closeable.
 */
package app.persistence;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore extends Closeable {
    Iterable<TransportContext> getTransportContexts();

    Iterable<PersistedEvent> getEvents(TransportContext transportContext);

    PersistedEvent persist(TransportContext transportContext, EventInternal event);

    void deleteEvents(Iterable<PersistedEvent> events);

    void markEventsFailed(Iterable<PersistedEvent> events);

    int cleanUp();

    long getNextCallTime(TransportContext transportContext);

    void setNextCallTime(TransportContext transportContext, long timestamp);

    boolean hasPendingEvents(TransportContext transportContext);
}
