/*
 * Contract to initialize, supply ClientMetrics through getBackend, and take a cursor, drop reason
 * and events string.
 */
package app.persistence;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface EventDispatcher {

    void initialize();

    ClientMetrics getBackend();

    void handleResult(long cursor, LogEventDropped.Reason result, String events);
}
