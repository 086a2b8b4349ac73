/*
 * Runnable that, when run, passes its DeviceMetadata to CastDeviceClient.dispatchMetadata for the
 * owner. The listener argument is not stored.
 */
package cast;

final class MetadataNotifyTask implements Runnable {
    final CastDeviceClient owner;
    final DeviceMetadata metadata;

    MetadataNotifyTask(CastClientListener listener, CastDeviceClient owner, DeviceMetadata metadata) {
        this.owner = owner;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        CastDeviceClient.dispatchMetadata(owner, metadata);
    }
}
