/*
 * Receives device controller callbacks for one CastDeviceClient. Each callback it handles captures
 * its arguments in a task object, together with this listener and the owning client. The task is
 * posted to a Handler bound to the main looper. The tasks therefore run one at a time in the order
 * they were posted, after the callback has already returned.
 */
package cast;

import android.os.Handler;
import android.os.Looper;

import castapi.AppMetadata;

/**
 * Device controller listener of a CastDeviceClient: status, metadata, text messages and
 * application disconnects are handed to the client on the main thread; the other events are not
 * used.
 */
final class CastClientListener extends CastDeviceControllerListenerStub {
    private final CastDeviceClient owner;
    /**
     * Bound to the main looper, so the posted tasks run on the UI thread whatever thread delivered
     * the callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    CastClientListener(CastDeviceClient owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusUpdated(DeviceStatus status) {
        handler.post(new InfoNotifyTask(this, owner, status));
    }

    @Override
    public void onMetadataChanged(DeviceMetadata metadata) {
        handler.post(new MetadataNotifyTask(this, owner, metadata));
    }

    @Override
    public void onTextMessage(String namespace, String payload) {
        // Namespace and payload go into one task, so each message reaches the client with its own
        // namespace, in order with the other posted events.
        handler.post(new MessageDispatchTask(this, owner, namespace, payload));
    }

    @Override
    public void onApplicationDisconnected(int statusCode) {
        handler.post(new StatusNotifyTask(this, owner, statusCode));
    }

    @Override
    public void onActiveInputChanged(int i) {
    }

    @Override
    public void onApplicationConnected(AppMetadata applicationMetadata, String sessionId, String applicationStatus, boolean wasLaunched) {
    }

    @Override
    public void onApplicationStopped(int i) {
    }

    @Override
    public void onBinaryMessage(String namespace, byte[] payload) {
    }

    @Override
    public void onConnectionState(int i) {
    }

    @Override
    public void onDisconnected(int i) {
    }

    @Override
    public void onError(int i) {
    }

    @Override
    public void onMessageReceived(String senderId, long sequenceNumber, int errorCode) {
    }

    @Override
    public void onRequestCompleted(String namespace, long requestId) {
    }

    @Override
    public void onStandbyChanged(int i) {
    }

    @Override
    public void onVolumeChanged(String namespace, double level, boolean muted) {
    }
}
