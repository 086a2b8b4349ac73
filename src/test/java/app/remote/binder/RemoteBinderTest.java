/*
 * Tests the binder plumbing in one process. A RemoteProxy subclass sends requests to a RemoteStub
 * subclass, and a stub rejects parcels whose interface token names another interface.
 * TokenGenerator yields distinct 22-character tokens. CredentialsClient puts its own token into
 * the extras of its service request and wraps a service binder in a CredentialsProxy. The Receiver
 * and Sender share one descriptor, and the stub compares the request's token against it before
 * onCustomTransact sees the request.
 */
package app.remote.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteBinderTest {
    private static final String DESCRIPTOR = "app.remote.Test";

    /**
     * Stub side: records each custom request as its code plus the string argument, for example "4
     * play", and answers with an empty success reply.
     */
    private static class Receiver extends RemoteStub {
        final List<String> received = new ArrayList<>();

        Receiver() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) {
            received.add(code + " " + data.readString());
            // Writing no exception lets a caller that reads the reply find success. Returning true
            // marks the code as handled.
            reply.writeNoException();
            return true;
        }
    }

    /**
     * Proxy side, bound directly to a Receiver object, so transact reaches it in the same process.
     */
    private static class Sender extends RemoteProxy {
        Sender(Receiver receiver) {
            super(receiver, DESCRIPTOR);
        }

        void send(int code, String text) throws Exception {
            // newRequest gives a parcel that the Receiver accepts, since both sides share the
            // descriptor. The text argument follows in that parcel.
            Parcel data = newRequest();
            data.writeString(text);
            transact(code, data);
        }
    }

    @Test
    public void proxyRequestsReachTheStubWithTheirInterfaceToken() throws Exception {
        Receiver receiver = new Receiver();
        new Sender(receiver).send(4, "play");
        // The received list holds exactly one entry, so the request arrived once, with both its
        // code and its argument intact.
        assertEquals(List.of("4 play"), receiver.received);
    }

    @Test(expected = SecurityException.class)
    public void stubRejectsARequestForAnotherInterface() throws Exception {
        Parcel data = Parcel.obtain();
        // Writes a token for a different interface, so the descriptor check in the stub fails.
        data.writeInterfaceToken("other.Interface");
        // Rewinds the request so the stub reads the token from the start.
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        new Receiver().transact(4, data, reply, 0);
        // Rewinding the reply lets readException rethrow an exception the stub wrote into it. The
        // test expects a SecurityException from this sequence.
        reply.setDataPosition(0);
        reply.readException();
    }

    @Test
    public void tokensAreUrlSafeAndUnpadded() {
        String token = TokenGenerator.generateToken();
        assertEquals(22, token.length());
        // Only letters, digits, underscore and hyphen may appear. A match on the whole string also
        // rules out padding characters.
        assertTrue(token.matches("[A-Za-z0-9_-]+"));
        // A second call gives a different value, so tokens are not fixed.
        assertNotEquals(token, TokenGenerator.generateToken());
    }

    /**
     * Builds a CredentialsClient on the main looper with default client settings and no-op
     * connection callbacks and failure listener.
     */
    private static CredentialsClient credentialsClient() {
        Context app = RuntimeEnvironment.getApplication();
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override public void onConnected(Bundle hint) { }
            @Override public void onConnectionSuspended(int cause) { }
        };
        GoogleApiClient.OnConnectionFailedListener failed = (ConnectionResult result) -> { };
        return new CredentialsClient(app, Looper.getMainLooper(), ClientSettings.createDefault(app), null, callbacks, failed);
    }

    /** The 22-character token among the extra arguments' values. */
    private static String token(CredentialsClient client) {
        Bundle args = client.getGetServiceRequestExtraArgs();
        for (String key : args.keySet()) {
            Object value = args.get(key);
            // The test does not know the key, so it finds the token by its shape: any string value
            // of exactly 22 characters from that alphabet. It returns null if no value matches.
            if (value instanceof String && ((String) value).matches("[A-Za-z0-9_-]{22}")) {
                return (String) value;
            }
        }
        return null;
    }

    @Test
    public void credentialsClientSendsItsOwnTokenAndWrapsTheServiceBinder() {
        CredentialsClient client = credentialsClient();
        assertNotEquals(null, token(client));
        // Two separately built clients carry different tokens, so each client generates its own.
        assertNotEquals(token(client), token(credentialsClient()));
        // A null binder yields null rather than a proxy.
        assertNull(client.createServiceInterface(null));
        Binder service = new Binder();
        // asBinder returns the same Binder object, so the proxy wraps the service binder
        // unchanged.
        assertSame(service, ((CredentialsProxy) client.createServiceInterface(service)).asBinder());
    }
}
