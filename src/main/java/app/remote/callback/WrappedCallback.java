package app.remote.callback;

import wrapper.ObjectWrappers;
import wrapper.WrappedObject;

/**
 * Forwards cast state changes to the provided delegate and hands out a wrapper around it.
 */
public final class WrappedCallback extends CastStateListenerStub {
    /**
     * Every state change goes to this delegate unchanged. getWrapper wraps the delegate, not this
     * callback.
     */
    private final SessionCallback2 delegate;

    public WrappedCallback(SessionCallback2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCastStateChanged(int state) {
        this.delegate.onCastStateChanged(state);
    }

    @Override
    public final WrappedObject getWrapper() {
        return ObjectWrappers.wrap(this.delegate);
    }
}
