package app.remote.callback;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Forwards cast state changes to the provided delegate and hands out a wrapper around it.
 */
public final class WrappedCallback extends CastStateListenerStub {
    /**
     * Every state change goes to this delegate unchanged. getWrapper wraps the delegate, not this
     * callback.
     */
    private final CastStateCallback delegate;

    public WrappedCallback(CastStateCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCastStateChanged(int state) {
        this.delegate.onCastStateChanged(state);
    }

    @Override
    public final IObjectWrapper getWrapper() {
        return ObjectWrapper.wrap(this.delegate);
    }
}
