/*
 * Receives session lifecycle events for services of type T; ListenerBridge calls these after
 * filtering by class, passing error codes, session ids and reasons through unchanged.
 */
package app.remote.callback;

public interface ServiceListener<T extends RemoteService> {

  void onSessionStartFailed(T service, int errorCode);

  void onSessionResuming(T service, String sessionId);

  void onSessionEnded(T service, int errorCode);

  void onSessionStarting(T service);

  void onSessionResumeFailed(T service, int errorCode);

  void onSessionSuspended(T service, int reason);

  void onSessionResumed(T service, boolean wasSuspended);

  void onSessionStarted(T service, String sessionId);

  void onSessionEnding(T service);
}
