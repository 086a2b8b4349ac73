/*
 * Robolectric tests of the app's Custom Tabs binder classes, driven through raw Parcels.
 * WarmupService plays the service side and answers only transaction code 2, so the test can see
 * what the proxy from ServiceStub.asInterface writes and how it reads the reply. RecordingCallback
 * extends CallbackStub and logs each call it receives. The other tests build request parcels by
 * hand in the order the stub reads them, then read each reply as an exception header followed by
 * the result.
 */
package app.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsBinderTest {
    /**
     * Interface descriptors: the token written first into each request parcel must equal these
     * strings exactly, or enforceInterface rejects the call.
     */
    private static final String SERVICE = "android.support.customtabs.ICustomTabsService";
    private static final String CALLBACK = "android.support.customtabs.ICustomTabsCallback";

    /** The service end: answers warmup (code 2) with whether the flags are non-zero. */
    private static class WarmupService extends Binder {
        final List<Long> flags = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Any other code returns false, so transact reports the call as not handled.
            if (code != 2) {
                return false;
            }
            data.enforceInterface(SERVICE);
            // The proxy writes the flags as a long after the token. The reply is the no-exception
            // header followed by the int 1 for true or 0 for false.
            long value = data.readLong();
            this.flags.add(value);
            reply.writeNoException();
            reply.writeInt(value != 0 ? 1 : 0);
            return true;
        }
    }

    private static class RecordingCallback extends CustomTabsCallback.CallbackStub {
        final List<String> calls = new ArrayList<>();

        public void onNavigationEvent(int navigationEvent, Bundle extras) { calls.add("navigation " + navigationEvent + " " + extras); }
        public void onExtraCallback(String callbackName, Bundle args) { calls.add("extra " + callbackName); }
        /**
         * A null args returns null; the stub must then write a 0 flag with no bundle, which is
         * what transactExtra reads back as null.
         */
        public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
            if (args == null) {
                return null;
            }
            Bundle result = new Bundle();
            // For callbackName "name" and key "-value", echo becomes "name-value", the value the
            // test checks.
            result.putString("echo", callbackName + args.getString("key"));
            return result;
        }
        public void onMessageChannelReady(Bundle extras) { calls.add("ready"); }
        public void onPostMessage(String message, Bundle extras) { calls.add("message " + message); }
        public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
            calls.add("relation " + relation + " " + origin + " " + result + " " + extras);
        }
    }

    @Test
    public void serviceProxySendsWarmupThroughTheBinder() throws Exception {
        WarmupService binder = new WarmupService();
        CustomTabsService service = CustomTabsService.ServiceStub.asInterface(binder);
        // warmup(7) records 7 and reads back 1, so it returns true; warmup(0) reads back 0, so it
        // returns false. Both longs reach the binder in call order.
        assertTrue(service.warmup(7L));
        assertEquals(false, service.warmup(0L));
        assertEquals(List.of(7L, 0L), binder.flags);
        // asBinder on the proxy returns the very binder it wraps, and asInterface(null) yields
        // null rather than a proxy.
        assertSame(binder, service.asBinder());
        assertNull(CustomTabsService.ServiceStub.asInterface(null));
    }

    @Test
    public void callbackStubReadsArgumentsInTheSendersOrder() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        // Transaction 6 reads the relation, a presence flag and the Uri, the result as an int,
        // then a presence flag for extras. Here that is relation 2, Uri present, result 1 for
        // true, and 0 so extras is null, which yields the single recorded "relation" entry.
        data.writeInt(2);
        data.writeInt(1);
        Uri.writeToParcel(data, Uri.parse("https://example.org"));
        data.writeInt(1);
        data.writeInt(0);
        // Rewinds so the stub starts reading at the interface token.
        data.setDataPosition(0);
        assertTrue(callback.transact(6, data, reply, 0));
        reply.setDataPosition(0);
        // Throws if the stub wrote an exception header instead of the success marker.
        reply.readException();
        assertEquals(List.of("relation 2 https://example.org true null"), callback.calls);
    }

    @Test
    public void callbackWithResultWritesTheBundleOrANullFlag() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        Bundle args = new Bundle();
        args.putString("key", "-value");
        assertEquals("name-value", transactExtra(callback, args).getString("echo"));
        assertNull(transactExtra(callback, null));
    }

    private static Bundle transactExtra(RecordingCallback callback, Bundle args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        // Code 7 expects the callback name, then either the flag 1 followed by the bundle or the
        // flag 0 alone.
        data.writeString("name");
        if (args != null) {
            data.writeInt(1);
            args.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        data.setDataPosition(0);
        callback.transact(7, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        // After the exception header, the reply holds 1 followed by the bundle, or 0 alone, which
        // becomes null here.
        return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
    }
}
