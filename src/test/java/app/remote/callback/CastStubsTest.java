/*
 * Sends hand-written parcels to the app's server-side cast stubs. The tests check what each
 * transaction code invokes and replies, and whether asInterface returns the local object or a
 * proxy. The static helpers are also used by CastSessionTest and CastProxiesTest. call builds a
 * request with the framework token and rethrows any exception written into the reply. wrapped and
 * unwrap round-trip objects through ObjectWrapper binders, and bundle makes the one-key Bundle
 * that both sides compare on. Several interfaces answer one of their codes with the same int,
 * 12451000, and each test checks it.
 */
package app.remote.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import castapi.AppMetadata;
import session.SessionClient;

/**
 * Each binder stub of the cast framework interfaces, through the app's concrete subclasses, against
 * hand-built parcels; asInterface of the stubs that have one.
 */
@RunWith(RobolectricTestRunner.class)
public class CastStubsTest {
    /**
     * Prefix of every interface token; each call appends the interface name.
     */
    private static final String FRAMEWORK = "com.google.android.gms.cast.framework.";

    /** Calls the stub with the interface token and the written arguments; returns the read reply. */
    static Parcel call(IBinder stub, String iface, int code, Consumer<Parcel> args) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(FRAMEWORK + iface);
        args.accept(data);
        Parcel reply = Parcel.obtain();
        // The stub must report the code as handled. A false return means it did not recognise the
        // code.
        assertTrue(stub.transact(code, data, reply, 0));
        // Rethrows an exception the stub wrote. Otherwise it leaves the position on the first
        // reply value for the caller to read.
        reply.readException();
        return reply;
    }

    static Parcel call(IBinder stub, String iface, int code) throws RemoteException {
        return call(stub, iface, code, p -> { });
    }

    static IBinder wrapped(Object o) {
        return ObjectWrapper.wrap(o).asBinder();
    }

    /**
     * Rebuilds an IObjectWrapper from the binder and returns the object it holds. In one process
     * this is the same instance that was wrapped, so tests can use assertSame.
     */
    static Object unwrap(IBinder binder) {
        return ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(binder));
    }

    /**
     * Test bundles always use key k, which both the recorders and the assertions read back.
     */
    static Bundle bundle(String value) {
        Bundle b = new Bundle();
        b.putString("k", value);
        return b;
    }

    /** A session that records the steps CallbackAdapter forwards. */
    static class Session extends RemoteService {
        final List<String> calls = new ArrayList<>();

        @Override protected void onCreateService(Bundle b) { calls.add("create " + b.getString("k")); }
        @Override protected void onStartService(Bundle b) { calls.add("start " + b.getString("k")); }
        @Override protected void onResumeService(Bundle b) { calls.add("resumeService " + b.getString("k")); }
        @Override protected void onRestoreState(Bundle b) { calls.add("restore " + b.getString("k")); }
        @Override protected void onPauseService(Bundle b) { calls.add("pause " + b.getString("k")); }
        @Override protected void setReady(boolean ready) { calls.add("ready " + ready); }
        /**
         * A fixed id, so the reply to code 5 can be checked against 77.
         */
        @Override protected long getServiceId() { return 77L; }
    }

    @Test
    public void sessionProxyStubForwardsEachCodeToTheSession() throws Exception {
        Session session = new Session();
        CallbackAdapter stub = new CallbackAdapter(session, null);
        // Code 1 replies with the session itself, wrapped as an object binder.
        assertSame(session, unwrap(call(stub, "ISessionProxy", 1).readStrongBinder()));
        // Codes that carry a bundle: 2 create, 3 start, 7 resumeService, 8 restore, 9 pause. Each
        // bundle holds "c" plus its code.
        int[] bundleCodes = {2, 3, 7, 8, 9};
        for (int code : bundleCodes) {
            // The loop variable is effectively final on each pass, so the lambda can capture it.
            call(stub, "ISessionProxy", code, p -> p.writeTypedObject(bundle("c" + code), 0));
        }
        // Code 4 sends int 1, which arrives as setReady(true).
        call(stub, "ISessionProxy", 4, p -> p.writeInt(1));
        // Code 5 replies with the session's id as a long.
        assertEquals(77L, call(stub, "ISessionProxy", 5).readLong());
        assertEquals(12451000, call(stub, "ISessionProxy", 6).readInt());
        // The recorded order follows the calls. "ready true" comes last because code 4 was sent
        // after the loop.
        assertEquals(List.of("create c2", "start c3", "resumeService c7", "restore c8", "pause c9", "ready true"), session.calls);
    }

    @Test
    public void sessionManagerListenerStubReportsEventsOfTheTargetSessionClass() throws Exception {
        List<String> events = new ArrayList<>();
        // Records each event without looking at the session argument, so only events the bridge
        // lets through show up.
        ServiceListener<Session> listener = new ServiceListener<Session>() {
            @Override public void onSessionStartFailed(Session s, int i) { events.add("startFailed " + i); }
            @Override public void onSessionResuming(Session s, String m) { events.add("resuming " + m); }
            @Override public void onSessionEnded(Session s, int i) { events.add("ended " + i); }
            @Override public void onSessionStarting(Session s) { events.add("starting"); }
            @Override public void onSessionResumeFailed(Session s, int i) { events.add("resumeFailed " + i); }
            @Override public void onSessionSuspended(Session s, int i) { events.add("suspended " + i); }
            @Override public void onSessionResumed(Session s, boolean b) { events.add("resumed " + b); }
            @Override public void onSessionStarted(Session s, String n) { events.add("started " + n); }
            @Override public void onSessionEnding(Session s) { events.add("ending"); }
        };
        // The bridge is tied to Session.class, so events whose wrapped session is not a Session
        // are dropped.
        ListenerBridge stub = new ListenerBridge(listener, Session.class);
        // One wrapped Session serves every event call below.
        IBinder session = wrapped(new Session());
        // Code 1 replies with the wrapped listener.
        assertSame(listener, unwrap(call(stub, "ISessionManagerListener", 1).readStrongBinder()));
        // Code per event: 2 starting, 3 started with a name, 4 startFailed, 5 ending, 6 ended, 7
        // resuming with a string, 8 resumed with a boolean sent as int, 9 resumeFailed, 10
        // suspended.
        call(stub, "ISessionManagerListener", 2, p -> p.writeStrongBinder(session));
        call(stub, "ISessionManagerListener", 3, p -> { p.writeStrongBinder(session); p.writeString("s1"); });
        call(stub, "ISessionManagerListener", 4, p -> { p.writeStrongBinder(session); p.writeInt(4); });
        call(stub, "ISessionManagerListener", 5, p -> p.writeStrongBinder(session));
        call(stub, "ISessionManagerListener", 6, p -> { p.writeStrongBinder(session); p.writeInt(6); });
        call(stub, "ISessionManagerListener", 7, p -> { p.writeStrongBinder(session); p.writeString("s2"); });
        call(stub, "ISessionManagerListener", 8, p -> { p.writeStrongBinder(session); p.writeInt(1); });
        call(stub, "ISessionManagerListener", 9, p -> { p.writeStrongBinder(session); p.writeInt(9); });
        call(stub, "ISessionManagerListener", 10, p -> { p.writeStrongBinder(session); p.writeInt(10); });
        // An anonymous RemoteService is not a Session, so this second ended event is filtered out
        // and no "ended 0" appears.
        call(stub, "ISessionManagerListener", 6, p -> { p.writeStrongBinder(wrapped(new RemoteService() { })); p.writeInt(0); });
        assertEquals(12451000, call(stub, "ISessionManagerListener", 11).readInt());
        assertEquals(List.of("starting", "started s1", "startFailed 4", "ending", "ended 6", "resuming s2", "resumed true",
                "resumeFailed 9", "suspended 10"), events);
    }

    @Test
    public void sessionProviderStubServesTheClientsSessions() throws Exception {
        Session session = new Session();
        // An array, so the anonymous client reads a value that the test changes later.
        boolean[] connected = {true};
        // The client hands out the test session for id s1 and null for any other id. The string
        // "cast" given here is what code 3 returns.
        RemoteClient client = new RemoteClient(RuntimeEnvironment.getApplication(), "cast") {
            @Override public RemoteService createSession(String id) { return "s1".equals(id) ? session : null; }
            @Override public boolean isConnected() { return connected[0]; }
        };
        // getBinder gives the client's ISessionProvider stub.
        IBinder stub = client.getBinder();
        assertSame(session, unwrap(call(stub, "ISessionProvider", 1, p -> p.writeString("s1")).readStrongBinder()));
        // An unknown id gets a null binder in the reply.
        assertNull(call(stub, "ISessionProvider", 1, p -> p.writeString("other")).readStrongBinder());
        // Code 2 reports isConnected as an int: 1 now, and 0 once the flag flips.
        assertEquals(1, call(stub, "ISessionProvider", 2).readInt());
        connected[0] = false;
        assertEquals(0, call(stub, "ISessionProvider", 2).readInt());
        assertEquals("cast", call(stub, "ISessionProvider", 3).readString());
        assertEquals(12451000, call(stub, "ISessionProvider", 4).readInt());
    }

    @Test
    public void castStateAndVisibilityStubsForwardTheirCodes() throws Exception {
        List<String> events = new ArrayList<>();
        CastStateCallback delegate = state -> events.add("state " + state);
        WrappedCallback stateStub = new WrappedCallback(delegate);
        // For the state stub, code 1 returns the wrapped delegate, code 2 passes the state on, and
        // code 3 gives the fixed int.
        assertSame(delegate, unwrap(call(stateStub, "ICastStateListener", 1).readStrongBinder()));
        call(stateStub, "ICastStateListener", 2, p -> p.writeInt(4));
        assertEquals(12451000, call(stateStub, "ICastStateListener", 3).readInt());

        AppVisibilityListenerStub visibility = new AppVisibilityListenerStub() {
            @Override public void onAppBecameVisible() { events.add("visible"); }
            @Override public void onAppBecameHidden() { events.add("hidden"); }
            // Wraps the event list itself, so code 1's reply can be compared by identity.
            @Override public IObjectWrapper getWrappedApp() { return ObjectWrapper.wrap(events); }
        };
        assertSame(events, unwrap(call(visibility, "IAppVisibilityListener", 1).readStrongBinder()));
        // Code 2 maps to hidden and code 3 to visible, as the final order shows.
        call(visibility, "IAppVisibilityListener", 2);
        call(visibility, "IAppVisibilityListener", 3);
        assertEquals(12451000, call(visibility, "IAppVisibilityListener", 4).readInt());
        assertEquals(List.of("state 4", "hidden", "visible"), events);
    }

    @Test
    public void asInterfaceGivesTheLocalStubOrAProxy() {
        // Minimal anonymous stubs. Their methods are never called; only asInterface is checked.
        CastContextStub context = new CastContextStub() {
            @Override public IObjectWrapperProvider getContextDelegate() { return null; }
            @Override public ISessionManager getSessionManagerOwner() { return null; }
            @Override public void addAppVisibilityListener(IAppVisibilityListener listener) { }
            @Override public Bundle getBundle() { return null; }
        };
        CastSessionStub castSession = new CastSessionStub() {
            @Override public void onApplicationConnected(AppMetadata metadata, String id, String text, boolean flag) { }
            @Override public void onConnectionResult(SessionClient client) { }
            @Override public void onConnected(Bundle bundle) { }
            @Override public void onApplicationConnectionFailed(int value) { }
            @Override public void onConnectionSuspended(int code) { }
            @Override public void onStateChanged(boolean state, int code) { }
        };
        SessionStub session = new SessionStub() {
            @Override public void notifyStatusChanged(int i) { }
            @Override public void notifyStopped(int i) { }
            @Override public void setDeviceVolume(int i) { }
            @Override public int getSessionCount() { return 0; }
            @Override public int getDeviceCount() { return 0; }
            @Override public IObjectWrapper getWrappedContext() { return null; }
            @Override public boolean isConnected() { return false; }
            @Override public boolean isDisconnecting() { return false; }
            @Override public boolean isResuming() { return false; }
        };
        ReconnectionServiceStub reconnection = new ReconnectionServiceStub() {
            @Override public int onStartCommand(Intent intent, int flags, int startId) { return 0; }
            @Override public void onDestroy() { }
            @Override public IBinder onBind(Intent intent) { return null; }
            @Override public void onCreate() { }
        };
        // Given a stub itself, asInterface returns that same object as its local interface.
        assertSame(context, CastContextStub.asInterface(context));
        assertSame(castSession, CastSessionStub.asInterface(castSession));
        assertSame(session, SessionStub.asInterface(session));
        assertSame(reconnection, ReconnectionServiceStub.asInterface(reconnection));
        // A null binder gives null from every asInterface.
        assertNull(CastContextStub.asInterface(null));
        assertNull(CastSessionStub.asInterface(null));
        assertNull(SessionStub.asInterface(null));
        assertNull(ReconnectionServiceStub.asInterface(null));
        // A plain Binder has no local interface for these descriptors, so each asInterface wraps
        // it in the matching proxy.
        Binder foreign = new Binder();
        assertTrue(CastContextStub.asInterface(foreign) instanceof CastContextProxy);
        assertTrue(CastSessionStub.asInterface(foreign) instanceof CastSessionProxy);
        assertTrue(SessionStub.asInterface(foreign) instanceof SessionProxy);
        assertTrue(ReconnectionServiceStub.asInterface(foreign) instanceof ReconnectionServiceProxy);
    }
}
