/*
 * Runnable that, when run, forwards its status code to the owner's status listener through
 * onStatusCode. The listener constructor argument is not stored.
 */
package cast;

final class StatusNotifyTask implements Runnable {
    final CastDeviceClient owner;
    final int statusCode;

    StatusNotifyTask(CastClientListener listener, CastDeviceClient owner, int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        CastDeviceClient.getStatusListener(owner).onStatusCode(statusCode);
    }
}
