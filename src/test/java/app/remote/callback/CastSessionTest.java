/*
 * Calls a CastSession's three entry points directly: the connectionCallbacks object, the
 * castListener dispatcher and the connectionController binder. A Callback records what reaches the
 * session callback, and ConnectedClient reports itself connected. The tests check the order in
 * which results are forwarded. They also check that a throwing callback, or a missing callback and
 * notifier, does not break the session. Finally, they check that the session handles its own end
 * before listeners hear of it, and that controller requests reach the client only until cleanUp.
 */
package app.remote.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cast.CastServiceClient;
import cast.LaunchResult;
import castapi.AppMetadata;
import castapi.CastApi;
import castapi.CastApiClientImpl;
import castapi.SessionInfo;
import castcore.ConnectionOptions;
import session.SessionClient;

/**
 * A session's connection callbacks, listener dispatcher and connection controller, and what they
 * pass on to the session callback and listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class CastSessionTest {

    /** Records what reaches the session callback; throws once "fail" is set. */
    private static final class Callback implements SessionCallback {
        final List<String> calls = new ArrayList<>();
        boolean fail;

        /**
         * Every callback method goes through here, so one flag makes all of them throw
         * RemoteException.
         */
        private void add(String call) throws RemoteException {
            if (fail) {
                throw new RemoteException("gone");
            }
            calls.add(call);
        }

        @Override public void onApplicationConnected(AppMetadata m, String id, String text, boolean flag) throws RemoteException { add("connected " + id + " " + text + " " + flag); }
        /**
         * The label carries the client's first parcelled int as its code.
         */
        @Override public void onConnectionResult(SessionClient client) throws RemoteException { add("attach " + code(client)); }
        @Override public void onConnected(Bundle bundle) throws RemoteException { add("result " + bundle); }
        @Override public void onApplicationConnectionFailed(int value) throws RemoteException { add("appFailed " + value); }
        @Override public void onConnectionSuspended(int code) throws RemoteException { add("error " + code); }
        @Override public void onStateChanged(boolean state, int code) throws RemoteException { add("state"); }
        @Override public IBinder asBinder() { return null; }
    }

    /**
     * Writes the client to a parcel and reads back the first int, which the tests use as the code
     * the SessionClient carries.
     */
    private static int code(SessionClient client) {
        Parcel p = Parcel.obtain();
        client.writeToParcel(p, 0);
        p.setDataPosition(0);
        return p.readInt();
    }

    /** A connected client whose launches succeed and whose stops are recorded. */
    private static final class ConnectedClient extends CastApiClientImpl {
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public void launchApplication(String appId, ConnectionOptions options, CastServiceClient client, TaskCompletionSource source) {
            calls.add("launch " + appId);
            // Completes the launch at once with success, session id s1, text "ready" and flag
            // true. These reach the callback as "connected s1 ready true".
            source.setResult(new LaunchResult(Status.RESULT_SUCCESS, new AppMetadata(), "s1", "ready", true));
        }

        @Override
        public void stopApplication(String sessionId, CastServiceClient client, TaskCompletionSource source) {
            // A stop is only recorded; its source is never completed.
            calls.add("stop " + sessionId);
        }
    }

    @Test
    public void connectionCallbacksReachTheSessionCallback() {
        Callback callback = new Callback();
        List<String> order = callback.calls;
        // The notifier records into the callback's own list. Its place in that list therefore
        // shows that it runs before the callback hears about the connection.
        CastSession session = new CastSession(callback, null, () -> order.add("notified"));
        session.connectionCallbacks.onConnected();
        session.connectionCallbacks.onConnectionFailed(7);
        session.connectionCallbacks.onDisconnected(8);
        session.connectionCallbacks.onConnectionSuspended(3);
        // onConnected forwards a null bundle. Both a failure and a disconnect arrive as
        // onConnectionResult with their code, while a suspension arrives as onConnectionSuspended.
        assertEquals(List.of("notified", "result null", "attach 7", "attach 8", "error 3"), callback.calls);

        // The RemoteException thrown by the callback must stay inside the session, and a session
        // with no callback and no notifier must survive onConnected. Either way, no entry is added
        // and the count stays at 5.
        callback.fail = true;
        session.connectionCallbacks.onConnectionFailed(9);
        new CastSession(null, null, null).connectionCallbacks.onConnected();
        assertEquals(5, callback.calls.size());
    }

    @Test
    public void listenerDispatcherEndsTheSessionBeforeTellingTheListeners() {
        List<String> events = new ArrayList<>();
        // The override records lastErrorCode, and whether the session still holds its cast client,
        // at the moment notifySessionEnded runs.
        CastSession session = new CastSession(null, new ConnectedClient(), null) {
            @Override
            protected void notifySessionEnded(int errorCode) {
                events.add("ended " + lastErrorCode + " client " + (CastSession.getCastClient(this) != null));
            }
        };
        // getListeners exposes the session's listener list. For the end event, this listener also
        // records whether the client is still set.
        CastSession.getListeners(session).add(new CastApi.Listener() {
            @Override public void onSessionStarting() { events.add("starting"); }
            @Override public void onSessionStarted(SessionInfo info) { events.add("started"); }
            @Override public void onSessionStartFailed(int code) { events.add("startFailed " + code); }
            @Override public void onSessionEnded(int code) { events.add("listener ended " + code + " client " + (CastSession.getCastClient(session) != null)); }
            @Override public void onSessionResumed() { events.add("resumed"); }
            @Override public void onSessionResumeFailed(int code) { events.add("resumeFailed " + code); }
        });
        session.castListener.onSessionStarting();
        session.castListener.onSessionStarted(new SessionInfo());
        session.castListener.onSessionStartFailed(1);
        session.castListener.onSessionResumed();
        session.castListener.onSessionResumeFailed(2);
        // Code 15 is stored and passed to notifySessionEnded while the client is still present.
        // The listener then gets the same code with the client already cleared.
        session.castListener.onSessionEnded(15);
        assertEquals(List.of("starting", "started", "startFailed 1", "resumed", "resumeFailed 2",
                "ended 15 client true", "listener ended 15 client false"), events);
    }

    @Test
    public void connectionControllerRunsRequestsOnAConnectedClientOnly() throws Exception {
        Callback callback = new Callback();
        ConnectedClient client = new ConnectedClient();
        CastSession session = new CastSession(callback, client, null);
        // The controller is a binder, so it is driven through CastStubsTest.call with the
        // ICastConnectionController token.
        IBinder controller = session.connectionController;
        // Code 2 launches with an app id and typed options; ConnectedClient completes this at
        // once.
        CastStubsTest.call(controller, "ICastConnectionController", 2, p -> { p.writeString("CC1AD845"); p.writeTypedObject(new ConnectionOptions(), 0); });
        // Code 1 takes a session id and a second string, and adds nothing to the client's recorded
        // calls.
        CastStubsTest.call(controller, "ICastConnectionController", 1, p -> { p.writeString("s1"); p.writeString("cb"); });
        CastStubsTest.call(controller, "ICastConnectionController", 3, p -> p.writeString("s1"));
        // Code 4 stores its int, 2005, as the session's lastErrorCode.
        CastStubsTest.call(controller, "ICastConnectionController", 4, p -> p.writeInt(2005));
        assertEquals(12451000, CastStubsTest.call(controller, "ICastConnectionController", 5).readInt());
        // Draining the main looper lets any posted results reach the callback before the lists are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("launch CC1AD845", "stop s1"), client.calls);
        // The callback gets exactly two entries: the launch's success, then an
        // application-connection failure carrying API_NOT_CONNECTED.
        assertEquals(List.of("connected s1 ready true", "appFailed " + CommonStatusCodes.API_NOT_CONNECTED), callback.calls);
        assertEquals(2005, session.lastErrorCode);

        // After cleanUp, a stop request no longer reaches the client, so its call count stays at
        // 2.
        CastSession.cleanUp(session);
        CastStubsTest.call(controller, "ICastConnectionController", 3, p -> p.writeString("s2"));
        assertEquals(2, client.calls.size());
    }
}
