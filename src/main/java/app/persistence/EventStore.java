package app.persistence;

import java.io.Closeable;

import l5.i_2;
import l5.o_2;

/**
 * Extends Closeable, so callers must close the store when they are finished.
 */
public interface EventStore extends Closeable {
    Iterable<o_2> getTransportContexts();

    Iterable<PersistedEvent> getEvents(o_2 transportContext);

    PersistedEvent persist(o_2 transportContext, i_2 event);

    void deleteEvents(Iterable<PersistedEvent> events);

    void markEventsFailed(Iterable<PersistedEvent> events);

    int cleanUp();

    /**
     * Next call time is tracked separately for each transport context as a long.
     */
    long getNextCallTime(o_2 transportContext);

    void setNextCallTime(o_2 transportContext, long timestamp);

    boolean hasPendingEvents(o_2 transportContext);
}
