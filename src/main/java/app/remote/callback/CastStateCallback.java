package app.remote.callback;

/**
 * Public cast state listener; WrappedCallback passes every state change to it.
 */
public interface CastStateCallback {
    /**
     * Only the new state is passed; the previous one is not.
     */
    void onCastStateChanged(int state);
}
