/*
 * No-op defaults; subclasses override only the events they need.
 */
package app.remote.callback;

import m8.ResultPayload;

public abstract class ResultCallback {

  public void onResult(int status, ResultPayload result) {
  }

  public void onError(int errorCode) {
  }

  public void onProgress(int progress, int total) {
  }
}
