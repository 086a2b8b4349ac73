/*
 * Forwards each callback received through CallbackStub to a single RemoteService method and hands
 * the service itself out wrapped in an ObjectWrapper.
 */
package app.remote.callback;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

final class CallbackAdapter extends CallbackStub {

  final RemoteService service;

  CallbackAdapter(RemoteService service, ClientConfig clientSettings) {
    this.service = service;
  }

  @Override
  public final void setMuted(boolean ready) {
    service.setReady(ready);
  }

  @Override
  public final long getDuration() {
    return service.getServiceId();
  }

  @Override
  public final IObjectWrapper getView() {
    // The wrapped object is the service, so the receiver can unwrap it back to the same instance.
    return ObjectWrapper.wrap(service);
  }

  @Override
  public final void initialize(Bundle extras) {
    service.onCreateService(extras);
  }

  @Override
  public final void update(Bundle extras) {
    service.onStartService(extras);
  }

  @Override
  public final void handleMessage(Bundle extras) {
    service.onResumeService(extras);
  }

  @Override
  public final void resume(Bundle extras) {
    service.onRestoreState(extras);
  }

  @Override
  public final void suspend(Bundle extras) {
    service.onPauseService(extras);
  }

}
