package app.remote.callback;

// Marker type taken by the SessionConnectionCallbacks constructor.
public final class ReservedMarker {
}
