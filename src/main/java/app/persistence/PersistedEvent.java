/*
 * Value type tying a numeric id to its TransportContext and EventInternal; create builds a
 * PersistedEventImpl, which rejects a null context or event.
 */
package app.persistence;

import com.google.auto.value.AutoValue;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

@AutoValue
public abstract class PersistedEvent {
    public static PersistedEvent create(long id, TransportContext transportContext, EventInternal event) {
        return new PersistedEventImpl(id, transportContext, event);
    }

    public abstract EventInternal getEvent();

    public abstract long getId();

    public abstract TransportContext getTransportContext();
}
