package app.remote.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteBinderTest {
    private static final String DESCRIPTOR = "app.remote.Test";

    private static class Receiver extends RemoteStub {
        final List<String> received = new ArrayList<>();

        Receiver() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) {
            received.add(code + " " + data.readString());
            reply.writeNoException();
            return true;
        }
    }

    private static class Sender extends RemoteProxy {
        Sender(Receiver receiver) {
            super(receiver, DESCRIPTOR);
        }

        void send(int code, String text) throws Exception {
            Parcel data = newRequest();
            data.writeString(text);
            transact(code, data);
        }
    }

    @Test
    public void proxyRequestsReachTheStubWithTheirInterfaceToken() throws Exception {
        Receiver receiver = new Receiver();
        new Sender(receiver).send(4, "play");
        assertEquals(List.of("4 play"), receiver.received);
    }

    @Test(expected = SecurityException.class)
    public void stubRejectsARequestForAnotherInterface() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("other.Interface");
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        new Receiver().transact(4, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
    }

    @Test
    public void tokensAreUrlSafeAndUnpadded() {
        String token = TokenGenerator.generateToken();
        assertEquals(22, token.length());
        assertTrue(token.matches("[A-Za-z0-9_-]+"));
        assertNotEquals(token, TokenGenerator.generateToken());
    }
}
