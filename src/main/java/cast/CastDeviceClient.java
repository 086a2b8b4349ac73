package cast;

import java.util.HashMap;
import java.util.Map;

import castapi.CastApi;
import castapi.CastDevice;

/**
 * Client of one cast device: keeps the last status and metadata the device reported, the message
 * callbacks by namespace and the listener status codes go to.
 */
public class CastDeviceClient {

    /**
     * Receives the status codes the device reports.
     */
    public interface StatusListener {
        void onStatusCode(int statusCode);
    }

    private static final CastLogger logger = new CastLogger("CastDeviceClient");

    private final CastDevice device;
    private final StatusListener statusListener;
    /**
     * One callback per namespace; registering a second replaces the first.
     */
    private final Map<String, CastApi.MessageCallback> messageCallbacks = new HashMap<>();
    /**
     * Null until the device first reports; afterwards only the latest status is kept.
     */
    DeviceStatus deviceStatus;
    DeviceMetadata deviceMetadata;

    public CastDeviceClient(CastDevice device, StatusListener statusListener) {
        this.device = device;
        this.statusListener = statusListener;
    }

    static void dispatchDeviceStatus(CastDeviceClient client, DeviceStatus status) {
        // Only stores the status; no listener is told here.
        client.deviceStatus = status;
    }

    static void dispatchMetadata(CastDeviceClient client, DeviceMetadata metadata) {
        client.deviceMetadata = metadata;
    }

    static StatusListener getStatusListener(CastDeviceClient client) {
        return client.statusListener;
    }

    static Map<String, CastApi.MessageCallback> getMessageCallbacks(CastDeviceClient client) {
        // Returns the live map, not a copy; callers' changes affect dispatch.
        return client.messageCallbacks;
    }

    static CastDevice getDevice(CastDeviceClient client) {
        return client.device;
    }

    static CastLogger getLogger() {
        return logger;
    }
}
