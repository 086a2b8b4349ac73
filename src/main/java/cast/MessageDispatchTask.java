/*
 * Runnable that delivers a text message to the callback registered for its namespace on the owning
 * CastDeviceClient. If no callback is registered, it logs the message at debug level and drops it.
 */
package cast;

import castapi.CastApi;

final class MessageDispatchTask implements Runnable {
    final CastDeviceClient owner;
    final String namespace;
    final String message;

    MessageDispatchTask(CastClientListener listener, CastDeviceClient owner, String namespace, String message) {
        this.owner = owner;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        CastApi.MessageCallback handler;
        // Only the map lookup holds the lock. The handler runs after the lock is released, so a
        // slow handler does not keep the map locked.
        synchronized (CastDeviceClient.getMessageCallbacks(owner)) {
            handler = CastDeviceClient.getMessageCallbacks(owner)
                    .get(namespace);
        }
        if (handler != null) {
            handler.onMessageReceived(CastDeviceClient.getDevice(owner), namespace, message);
        } else {
            CastDeviceClient.getLogger().debug("Discarded message for unknown namespace '%s'", namespace);
        }
    }
}
