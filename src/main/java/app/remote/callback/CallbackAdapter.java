package app.remote.callback;

import android.os.Bundle;

import g9.ObjectWrappers;
import g9.WrappedObject;

/**
 * Adapts the binder-side callback calls onto one RemoteService by forwarding each call unchanged.
 */
final class CallbackAdapter extends CallbackStub {

  final RemoteService service;

  /**
   * The clientSettings argument is accepted but not kept; only the service is stored.
   */
  CallbackAdapter(RemoteService service, ClientConfig clientSettings) {
    this.service = service;
  }

  @Override
  public final void setReady(boolean ready) {
    service.setReady(ready);
  }

  @Override
  public final long getServiceId() {
    return service.getServiceId();
  }

  @Override
  public final WrappedObject wrapService() {
    // Wraps the service object itself, so the other side can unwrap it back to this same instance.
    return ObjectWrappers.wrap(service);
  }

  @Override
  public final void onCreateService(Bundle extras) {
    service.onCreateService(extras);
  }

  @Override
  public final void onStartService(Bundle extras) {
    service.onStartService(extras);
  }

  @Override
  public final void onResumeService(Bundle extras) {
    service.onResumeService(extras);
  }

  @Override
  public final void onRestoreState(Bundle extras) {
    service.onRestoreState(extras);
  }

  @Override
  public final void onPauseService(Bundle extras) {
    service.onPauseService(extras);
  }

}
