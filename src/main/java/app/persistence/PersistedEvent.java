package app.persistence;

import com.google.auto.value.AutoValue;

import l5.i_2;
import l5.o_2;

@AutoValue
public abstract class PersistedEvent {
    /**
     * The only factory; it returns PersistedEventImpl, which rejects a null transport context or
     * event.
     */
    public static PersistedEvent create(long id, o_2 transportContext, i_2 event) {
        return new PersistedEventImpl(id, transportContext, event);
    }

    public abstract i_2 getEvent();

    public abstract long getId();

    public abstract o_2 getTransportContext();
}
