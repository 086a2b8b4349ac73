/*
 * Drives each client-side proxy of the cast framework interfaces against an in-process Binder.
 * That Binder records every transaction code and the argument bytes of the latest call. The tests
 * check the order in which each proxy writes its arguments, how it decodes replies, and which code
 * each method uses. Each Remote enforces the framework descriptor for its interface, so a proxy
 * that wrote another token would fail there. Because args is replaced on every transaction, each
 * test reads it right after the call whose arguments it checks.
 */
package app.remote.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import castapi.AppMetadata;
import session.SessionClient;

/**
 * Each proxy of the cast framework interfaces against a remote end that checks the token, keeps
 * the code and arguments and writes a canned reply.
 */
@RunWith(RobolectricTestRunner.class)
public class CastProxiesTest {

    private static final class Remote extends Binder {
        final String descriptor;
        /**
         * Every transaction code received, in call order; each test ends by checking this list.
         */
        final List<Integer> codes = new ArrayList<>();
        /**
         * Copy of the latest call's arguments without the token, rewound for reading.
         */
        Parcel args;
        /**
         * Writes the reply value after the no-exception header. The default writes nothing, which
         * suits calls that return void.
         */
        Consumer<Parcel> answer = p -> { };

        Remote(String iface) {
            this.descriptor = "com.google.android.gms.cast.framework." + iface;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Reading and checking the token also moves the data position past it, so the copy
            // below holds only the arguments.
            data.enforceInterface(descriptor);
            codes.add(code);
            args = Parcel.obtain();
            // Copies from the current position to the end of the request, taking exactly the
            // argument bytes.
            args.appendFrom(data, data.dataPosition(), data.dataAvail());
            args.setDataPosition(0);
            // The no-exception header has to come before the answer, so that the proxy's
            // readException succeeds before it reads a value.
            reply.writeNoException();
            answer.accept(reply);
            return true;
        }
    }

    @Test
    public void castSessionProxyWritesEachCallback() throws Exception {
        Remote remote = new Remote("ICastSession");
        CastSessionProxy proxy = new CastSessionProxy(remote);
        // The bundle travels as a typed object, so readTypedObject restores it; the helper stores
        // its value under key k.
        proxy.onConnected(CastStubsTest.bundle("r"));
        assertEquals("r", remote.args.readTypedObject(Bundle.CREATOR).getString("k"));
        proxy.onConnectionSuspended(2);
        assertEquals(2, remote.args.readInt());
        proxy.onConnectionResult(new SessionClient(15));
        // The SessionClient goes across as a typed parcelable: presence flag 1, then its own first
        // int, 15.
        assertEquals(List.of(1, 15), List.of(remote.args.readInt(), remote.args.readInt()));
        proxy.onApplicationConnectionFailed(5);
        assertEquals(5, remote.args.readInt());
        proxy.onStateChanged(true, 9);
        // The boolean goes across as int 1, ahead of the code 9.
        assertEquals(List.of(1, 9), List.of(remote.args.readInt(), remote.args.readInt()));
        proxy.onApplicationConnected(new AppMetadata(), "app", "s1", true);
        assertEquals(1, remote.args.readInt());
        // The values are read in the order the proxy writes them: an int 1, then both strings,
        // then the boolean as 1.
        assertEquals(List.of("app", "s1"), List.of(remote.args.readString(), remote.args.readString()));
        assertEquals(1, remote.args.readInt());
        // Code per callback, in call order: onConnected 1, onConnectionSuspended 2,
        // onConnectionResult 3, onApplicationConnectionFailed 5, onStateChanged 6,
        // onApplicationConnected 4.
        assertEquals(List.of(1, 2, 3, 5, 6, 4), remote.codes);
    }

    @Test
    public void sessionProxyWritesCallsAndReadsReplies() throws Exception {
        Remote remote = new Remote("ISession");
        SessionProxy proxy = new SessionProxy(remote);
        proxy.notifyStatusChanged(1);
        proxy.notifyStopped(2);
        proxy.setDeviceVolume(3);
        // Only the last call's argument is still in args, which is why the volume is the value
        // checked.
        assertEquals(3, remote.args.readInt());
        // From here on the remote answers 8. Both count getters pass it through, and both boolean
        // getters read it as true.
        remote.answer = p -> p.writeInt(8);
        assertEquals(8, proxy.getSessionCount());
        assertEquals(8, proxy.getDeviceCount());
        assertTrue(proxy.isConnected());
        assertTrue(proxy.isResuming());
        // An answer of 0 reads as false.
        remote.answer = p -> p.writeInt(0);
        assertFalse(proxy.isDisconnecting());
        String context = "context";
        // The reply carries a wrapped object's binder. Everything stays in one process, so the
        // IObjectWrapper the proxy returns unwraps to the very same string.
        remote.answer = p -> p.writeStrongBinder(ObjectWrapper.wrap(context).asBinder());
        assertSame(context, ObjectWrapper.unwrap(proxy.getWrappedContext()));
        // Codes in call order: notifyStatusChanged 13, notifyStopped 12, setDeviceVolume 15,
        // getSessionCount 17, getDeviceCount 18, isConnected 5, isResuming 6, isDisconnecting 9,
        // getWrappedContext 1.
        assertEquals(List.of(13, 12, 15, 17, 18, 5, 6, 9, 1), remote.codes);
    }

    @Test
    public void sessionManagerProxyWritesListenersAndFlags() throws Exception {
        Remote remote = new Remote("ISessionManager");
        SessionManagerProxy proxy = new SessionManagerProxy(remote);
        // Both listeners are in-process Binders, so readStrongBinder returns the very objects the
        // proxy wrote.
        CastStateListener stateListener = new WrappedCallback(state -> { });
        ISessionManagerListener sessionListener = new ListenerBridge(null, RemoteService.class);
        proxy.removeSessionManagerListener(sessionListener);
        proxy.addSessionManagerListener(sessionListener);
        assertSame(sessionListener, remote.args.readStrongBinder());
        proxy.addListener(stateListener);
        proxy.removeListener(stateListener);
        assertSame(stateListener, remote.args.readStrongBinder());
        proxy.setFlags(false, true);
        // The two booleans go across as ints, false as 0 and then true as 1.
        assertEquals(List.of(0, 1), List.of(remote.args.readInt(), remote.args.readInt()));
        String manager = "manager";
        remote.answer = p -> p.writeStrongBinder(ObjectWrapper.wrap(manager).asBinder());
        assertSame(manager, ObjectWrapper.unwrap(proxy.getSessionManager()));
        assertSame(manager, ObjectWrapper.unwrap(proxy.getCastContext()));
        // Codes: removeSessionManagerListener 2, addSessionManagerListener 3, addListener 4,
        // removeListener 5, setFlags 6, getSessionManager 1, getCastContext 7.
        assertEquals(List.of(2, 3, 4, 5, 6, 1, 7), remote.codes);
    }

    @Test
    public void reconnectionAndDiscoveryProxiesWriteTheirCalls() throws Exception {
        Remote remote = new Remote("IReconnectionService");
        ReconnectionServiceProxy proxy = new ReconnectionServiceProxy(remote);
        proxy.onCreate();
        proxy.onDestroy();
        remote.answer = p -> p.writeInt(2);
        // onStartCommand writes the intent as a typed object, followed by the flags and the start
        // id, and it returns the remote's int.
        assertEquals(2, proxy.onStartCommand(new Intent("go"), 1, 7));
        assertEquals("go", remote.args.readTypedObject(Intent.CREATOR).getAction());
        assertEquals(List.of(1, 7), List.of(remote.args.readInt(), remote.args.readInt()));
        Binder bound = new Binder();
        remote.answer = p -> p.writeStrongBinder(bound);
        // onBind returns the binder from the reply as it is.
        assertSame(bound, proxy.onBind(new Intent()));
        // Codes: onCreate 1, onDestroy 4, onStartCommand 2, onBind 3.
        assertEquals(List.of(1, 4, 2, 3), remote.codes);

        Remote discovery = new Remote("IDiscoveryManager");
        String context = "context";
        discovery.answer = p -> p.writeStrongBinder(ObjectWrapper.wrap(context).asBinder());
        assertSame(context, ObjectWrapper.unwrap(new DiscoveryManagerProxy(discovery).getWrappedContext()));
        // On the discovery manager, getWrappedContext uses code 5.
        assertEquals(List.of(5), discovery.codes);
    }

    @Test
    public void castContextProxyWrapsTheBindersItGets() throws Exception {
        Remote remote = new Remote("ICastContext");
        CastContextProxy proxy = new CastContextProxy(remote);
        Binder delegate = new Binder();
        remote.answer = p -> p.writeStrongBinder(delegate);
        // Both getters wrap the returned binder in an interface whose asBinder gives back that
        // same binder.
        assertSame(delegate, ((IInterface) proxy.getContextDelegate()).asBinder());
        assertSame(delegate, proxy.getSessionManagerOwner().asBinder());
        remote.answer = p -> p.writeStrongBinder(null);
        // A null binder in the reply yields null, not an empty wrapper.
        assertNull(proxy.getContextDelegate());
        remote.answer = p -> p.writeTypedObject(CastStubsTest.bundle("v"), 0);
        // The bundle arrives as a typed object, and the proxy reads it back with its key k.
        assertEquals("v", proxy.getBundle().getString("k"));
        AppVisibilityListenerStub listener = new AppVisibilityListenerStub() {
            @Override public void onAppBecameVisible() { }
            @Override public void onAppBecameHidden() { }
            @Override public com.google.android.gms.dynamic.IObjectWrapper getWrappedApp() { return null; }
        };
        proxy.addAppVisibilityListener(listener);
        // The listener stub is itself the binder that was written.
        assertSame(listener, remote.args.readStrongBinder());
        // Codes: getContextDelegate 1, getSessionManagerOwner 2, getContextDelegate again 1,
        // getBundle 4, addAppVisibilityListener 3.
        assertEquals(List.of(1, 2, 1, 4, 3), remote.codes);
    }
}
