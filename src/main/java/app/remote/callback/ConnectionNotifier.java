package app.remote.callback;

/**
 * Told when a session's connection is up, before the session callback gets the result.
 */
public interface ConnectionNotifier {
    /**
     * Carries no data; the connection result goes only to the session callback.
     */
    void notifyConnected();
}
