/*
 * Immutable implementation of PersistedEvent that fails fast on null parts. Equality and hashing
 * cover id, context and event together, so instances can serve as set or map keys.
 */
package app.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

final class PersistedEventImpl extends PersistedEvent {
    private final long id;
    private final TransportContext transportContext;
    private final EventInternal event;

    PersistedEventImpl(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        // Checked here so that equals, hashCode and toString can dereference both fields without
        // null guards.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public EventInternal getEvent() {
        return this.event;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public TransportContext getTransportContext() {
        return this.transportContext;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any PersistedEvent, not only this class, and compares through its getters.
        if (o instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) o;
            if (this.id == that.getId() && this.transportContext.equals(that.getTransportContext()) && this.event.equals(that.getEvent())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long j = this.id;
        // The id is folded as (int)(id ^ id >>> 32), the same as Long.hashCode. Id 1 gives 1, and
        // id 4294967296 also gives 1, so such ids need the other fields to tell their hashes
        // apart.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
