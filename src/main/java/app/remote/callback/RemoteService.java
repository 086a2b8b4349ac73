package app.remote.callback;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Base of a session. CallbackAdapter forwards the session proxy's calls to it; a session overrides
 * the steps it takes part in, and the others do nothing.
 */
public abstract class RemoteService {

    protected void onCreateService(Bundle extras) {
    }

    protected void onStartService(Bundle extras) {
    }

    protected void onResumeService(Bundle extras) {
    }

    protected void onRestoreState(Bundle extras) {
    }

    protected void onPauseService(Bundle extras) {
    }

    protected void setReady(boolean ready) {
    }

    /**
     * 0 unless a session overrides it.
     */
    protected long getServiceId() {
        return 0L;
    }

    /**
     * Wraps this session, so ListenerBridge unwraps it back to the same instance.
     */
    public IObjectWrapper getWrappedObject() {
        // Each call makes a new wrapper; only the wrapped instance is the same each time.
        return ObjectWrapper.wrap(this);
    }

    /**
     * Called once the session has ended, with the code it ended with.
     */
    protected void notifySessionEnded(int errorCode) {
    }
}
