/*
 * Runnable that, when run, hands its DeviceStatus to CastDeviceClient.dispatchDeviceStatus for its
 * owner. The listener argument is not stored.
 */
package cast;

final class InfoNotifyTask implements Runnable {
    final CastDeviceClient owner;
    final DeviceStatus info;

    InfoNotifyTask(CastClientListener listener, CastDeviceClient owner, DeviceStatus info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        CastDeviceClient.dispatchDeviceStatus(owner, info);
    }
}
