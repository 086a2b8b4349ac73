package app.remote.callback;

/**
 * Receives events from one RemoteService; every method passes the service that raised the event.
 */
public interface ServiceListener<T extends RemoteService> {

  void reportProgress(T service, int progress);

  void reportMessage(T service, String message);

  void reportStatus(T service, int status);

  void reportCancel(T service);

  void reportError(T service, int errorCode);

  void reportCount(T service, int count);

  void reportFlag(T service, boolean flag);

  void reportName(T service, String name);

  void reportDone(T service);
}
