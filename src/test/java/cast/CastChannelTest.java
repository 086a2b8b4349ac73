/*
 * Checks the cast binder layer by hand. The listener stub must decode each transaction code into
 * one callback, and the controller and service proxies must write one-way transactions with their
 * own tokens and codes. The client listener moves events onto the main looper before the device
 * client sees them, and three media-channel request callbacks route success and failure codes.
 * Recording turns calls into strings, Remote keeps raw codes, flags and arguments, and send drives
 * the stubs.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import castapi.AppLaunchOptions;
import castapi.AppMetadata;
import castapi.CastDevice;
import castapi.SessionJoinOptions;

/**
 * The device controller listener stub and proxies against hand-built parcels, the device client's
 * listener, and the media channel's request callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class CastChannelTest {
    /**
     * Written by send as the interface token of every transaction sent to the listener stub and
     * the client listener.
     */
    private static final String LISTENER = "com.google.android.gms.cast.internal.ICastDeviceControllerListener";

    /** Records each listener call as "method args". */
    private static final class Recording extends CastDeviceControllerListenerStub {
        final List<String> calls = new ArrayList<>();

        private void log(Object... parts) {
            StringBuilder call = new StringBuilder();
            for (Object part : parts) {
                // Parts are joined by single spaces with no leading one, and byte arrays are
                // turned into text, so a binary payload logs as "binary ns raw".
                call.append(call.length() == 0 ? "" : " ").append(part instanceof byte[] ? new String((byte[]) part) : part);
            }
            calls.add(call.toString());
        }

        @Override public void onActiveInputChanged(int i) { log("activeInput", i); }
        /**
         * Only whether metadata arrived is logged, as true or false, not its contents.
         */
        @Override public void onApplicationConnected(AppMetadata m, String id, String status, boolean launched) { log("appConnected", m != null, id, status, launched); }
        @Override public void onApplicationDisconnected(int i) { log("appDisconnected", i); }
        @Override public void onApplicationStopped(int i) { log("appStopped", i); }
        @Override public void onBinaryMessage(String ns, byte[] payload) { log("binary", ns, payload); }
        @Override public void onConnectionState(int i) { log("connectionState", i); }
        @Override public void onDisconnected(int i) { log("disconnected", i); }
        @Override public void onError(int i) { log("error", i); }
        @Override public void onMessageReceived(String sender, long sequence, int error) { log("message", sender, sequence, error); }
        @Override public void onMetadataChanged(DeviceMetadata metadata) { log("metadata", metadata != null); }
        @Override public void onRequestCompleted(String ns, long requestId) { log("requestCompleted", ns, requestId); }
        @Override public void onStandbyChanged(int i) { log("standby", i); }
        @Override public void onStatusUpdated(DeviceStatus status) { log("status", status != null); }
        @Override public void onTextMessage(String ns, String payload) { log("text", ns, payload); }
        @Override public void onVolumeChanged(String ns, double level, boolean muted) { log("volume", ns, level, muted); }
    }

    /** Sends one transaction with the listener's token and the written arguments. */
    private static void send(IBinder stub, int code, Consumer<Parcel> args) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(LISTENER);
        args.accept(data);
        // transact on a local Binder runs onTransact in this thread before returning, so each call
        // is recorded by the time send returns; a one-way call needs no reply parcel.
        stub.transact(code, data, null, IBinder.FLAG_ONEWAY);
        data.recycle();
    }

    @Test
    public void listenerStubReadsEachCodesArgumentsInOrder() throws Exception {
        Recording stub = new Recording();
        // Codes 1 to 15 each map to one callback, and each lambda writes arguments in the order
        // that callback reads them; for example, code 4 reads a string, a double and an int,
        // logging "volume ns 0.5 true".
        send(stub, 1, p -> p.writeInt(1));
        // The trailing int 1 is read as the boolean launched, logged as true.
        send(stub, 2, p -> { p.writeTypedObject(new AppMetadata(), 0); p.writeString("s1"); p.writeString("idle"); p.writeInt(1); });
        send(stub, 3, p -> p.writeInt(3));
        send(stub, 4, p -> { p.writeString("ns"); p.writeDouble(0.5); p.writeInt(1); });
        send(stub, 5, p -> { p.writeString("ns"); p.writeString("hi"); });
        send(stub, 6, p -> { p.writeString("ns"); p.writeByteArray("raw".getBytes()); });
        send(stub, 7, p -> p.writeInt(7));
        send(stub, 8, p -> p.writeInt(8));
        send(stub, 9, p -> p.writeInt(9));
        send(stub, 10, p -> { p.writeString("sender"); p.writeLong(42L); p.writeInt(10); });
        send(stub, 11, p -> { p.writeString("ns"); p.writeLong(11L); });
        send(stub, 12, p -> p.writeTypedObject(new DeviceStatus(), 0));
        send(stub, 13, p -> p.writeTypedObject(new DeviceMetadata(), 0));
        send(stub, 14, p -> p.writeInt(14));
        send(stub, 15, p -> p.writeInt(15));
        // One entry per code, in send order, shows that no transaction was dropped or read with
        // the wrong layout.
        assertEquals(List.of("disconnected 1", "appConnected true s1 idle true", "connectionState 3", "volume ns 0.5 true",
                "text ns hi", "binary ns raw", "error 7", "activeInput 8", "standby 9", "message sender 42 10",
                "requestCompleted ns 11", "status true", "metadata true", "appStopped 14", "appDisconnected 15"), stub.calls);
    }

    /** A remote end that checks the interface token and keeps the code, flags and arguments. */
    private static final class Remote extends Binder {
        final String descriptor;
        final List<Integer> codes = new ArrayList<>();
        Parcel args;
        int flags;

        Remote(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws a SecurityException if the proxy wrote a different token, so
            // a wrong descriptor fails the test.
            data.enforceInterface(descriptor);
            codes.add(code);
            this.flags = flags;
            // Only the latest call's arguments are kept: the unread rest of data is copied into a
            // new parcel and rewound, so the test can read it after the transaction returns.
            args = Parcel.obtain();
            args.appendFrom(data, data.dataPosition(), data.dataAvail());
            args.setDataPosition(0);
            // Returning true reports the code as handled.
            return true;
        }
    }

    @Test
    public void deviceControllerProxySendsOneWayTransactions() throws Exception {
        Remote remote = new Remote("com.google.android.gms.cast.internal.ICastDeviceController");
        CastDeviceControllerProxy proxy = new CastDeviceControllerProxy(remote);
        proxy.connect();
        proxy.stopApplication("s1");
        proxy.sendMessage("ns", "hi", 7L);
        proxy.leaveChannel("ns");
        proxy.unregisterChannel("ns");
        proxy.joinSession("app", new SessionJoinOptions());
        proxy.disconnect();
        proxy.setListener(new Recording());
        proxy.getStatus();
        proxy.launchApplication("app", "opts", new AppLaunchOptions());
        // launchApplication's arguments are read here, before setVolume replaces args.
        assertEquals("app opts 1", remote.args.readString() + " " + remote.args.readString() + " " + remote.args.readInt());
        proxy.setVolume(true, 0.25, false);
        // Codes in call order: connect 1, stopApplication 5, sendMessage 9, leaveChannel 11,
        // unregisterChannel 12, joinSession 13, disconnect 17, setListener 18, getStatus 19,
        // launchApplication 14, setVolume 8.
        assertEquals(List.of(1, 5, 9, 11, 12, 13, 17, 18, 19, 14, 8), remote.codes);
        // flags holds only the last call's value, which came from setVolume.
        assertEquals(IBinder.FLAG_ONEWAY, remote.flags);
        // setVolume(true, 0.25, false) arrives as int 1, the double 0.25 and int 0, so the
        // booleans travel as ints.
        assertEquals(1, remote.args.readInt());
        assertEquals(0.25, remote.args.readDouble(), 0);
        assertEquals(0, remote.args.readInt());
    }

    @Test
    public void serviceProxySendsTheCallbackThenTheNamespaces() throws Exception {
        Remote remote = new Remote("com.google.android.gms.cast.internal.ICastService");
        CastServiceProxy proxy = new CastServiceProxy(remote);
        Recording callback = new Recording();
        CastServiceCallback serviceCallback = () -> callback;
        proxy.unsubscribeNamespaces(serviceCallback, new String[] {"a"});
        // A null namespace array is accepted.
        proxy.setNamespaces(serviceCallback, null);
        proxy.subscribeNamespaces(serviceCallback, new String[] {"a", "b"});
        // unsubscribeNamespaces uses code 5, setNamespaces code 7 and subscribeNamespaces code 6.
        assertEquals(List.of(5, 7, 6), remote.codes);
        // The callback's binder comes first, and readStrongBinder returns the very same Recording
        // because both ends share this process; the namespaces follow as a string array.
        assertSame(callback, remote.args.readStrongBinder());
        assertEquals(List.of("a", "b"), List.of(remote.args.createStringArray()));
    }

    @Test
    public void clientListenerHandsEventsToTheClientOnTheMainThread() throws Exception {
        List<String> got = new ArrayList<>();
        CastDevice device = new CastDevice();
        // Status codes that reach the client go to this consumer, and code 15 carries 2005 into
        // it.
        CastDeviceClient client = new CastDeviceClient(device, code -> got.add("code " + code));
        // Text messages reach only a callback registered for their namespace, and that callback
        // also receives the device the client was built with.
        CastDeviceClient.getMessageCallbacks(client).put("urn:x-cast:a", (d, ns, message) -> got.add((d == device) + " " + ns + " " + message));
        CastClientListener listener = new CastClientListener(client);
        send(listener, 5, p -> { p.writeString("urn:x-cast:a"); p.writeString("hi"); });
        send(listener, 5, p -> { p.writeString("urn:x-cast:other"); p.writeString("lost"); });
        send(listener, 12, p -> p.writeTypedObject(new DeviceStatus(), 0));
        send(listener, 13, p -> p.writeTypedObject(new DeviceMetadata(), 0));
        send(listener, 15, p -> p.writeInt(2005));
        // Nothing has arrived yet because the listener only posts work to the main looper; idling
        // the looper runs the posted events.
        assertTrue(got.isEmpty());
        assertNull(client.deviceStatus);
        shadowOf(Looper.getMainLooper()).idle();
        // The message for urn:x-cast:other had no callback and is dropped, while the status and
        // metadata updates set the client's fields rather than reaching the consumer.
        assertEquals(List.of("true urn:x-cast:a hi", "code 2005"), got);
        assertTrue(client.deviceStatus != null && client.deviceMetadata != null);
    }

    /** Records what reaches a delegate callback. */
    private static final class Delegate implements RequestCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(long requestId) {
            calls.add("success " + requestId);
        }

        @Override
        public void onFailure(long requestId, int statusCode, Object data) {
            calls.add("failure " + requestId + " " + statusCode);
        }
    }

    @Test
    public void forwardingCallbackClearsThePendingRequestOnFailure() {
        List<String> refetches = new ArrayList<>();
        MediaChannel channel = new MediaChannel(() -> refetches.add("refetch"));
        Delegate delegate = new Delegate();
        MediaChannel.setPendingRequest(channel, delegate);
        // Even with no delegate, a failure clears the channel's pending request.
        new ForwardingCallback(channel, null).onFailure(1L, 2100, null);
        assertNull(channel.pendingRequest);
        new ForwardingCallback(channel, delegate).onSuccess(2L);
        new ForwardingCallback(channel, delegate).onFailure(3L, 2100, null);
        // With a delegate, success and failure are forwarded along with their request ids and
        // status code.
        assertEquals(List.of("success 2", "failure 3 2100"), delegate.calls);
    }

    @Test
    public void queueSyncCallbackRefetchesTheSequenceOn2001OnlyWithADelegate() {
        List<String> refetches = new ArrayList<>();
        MediaChannel channel = new MediaChannel(() -> refetches.add("refetch"));
        Delegate delegate = new Delegate();
        // Status 2001 with no delegate does not refetch.
        new QueueSyncCallback(channel, null).onFailure(1L, 2001, null);
        assertTrue(refetches.isEmpty());
        new QueueSyncCallback(channel, delegate).onFailure(2L, 2100, null);
        new QueueSyncCallback(channel, delegate).onFailure(3L, 2001, null);
        // With a delegate, 2100 is only forwarded, while 2001 is forwarded and also triggers
        // exactly one refetch through the callback given to the MediaChannel constructor.
        assertEquals(List.of("refetch"), refetches);
        assertEquals(List.of("failure 2 2100", "failure 3 2001"), delegate.calls);
    }

    @Test
    public void sessionStoreCallbackSettlesTheStoreTask() {
        MediaChannel stored = new MediaChannel(null);
        new SessionStoreCallback(stored).onSuccess(1L);
        // A success completes the channel's store-session task successfully.
        assertTrue(MediaChannel.getStoreSessionTask(stored).getTask().isSuccessful());

        MediaChannel failed = new MediaChannel(null);
        new SessionStoreCallback(failed).onFailure(1L, 0, null);
        Task<Void> task = MediaChannel.getStoreSessionTask(failed).getTask();
        // A failure with status 0 leaves the task pending.
        assertFalse(task.isComplete());
        new SessionStoreCallback(failed).onFailure(1L, 15, null);
        // A failure with status 15 fails the same task, fetched earlier, with an IOException.
        assertTrue(task.getException() instanceof IOException);
    }
}
