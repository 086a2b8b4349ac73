package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;
import wrapper.WrappedObject;

public interface ISessionProvider extends IInterface {
    /**
     * The argument is the string SessionProviderStub reads as the category.
     */
    WrappedObject createSession(String sessionId) throws RemoteException;

    boolean isSessionRecoverable() throws RemoteException;

    String getCategory() throws RemoteException;
}
