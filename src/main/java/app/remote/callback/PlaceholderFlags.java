package app.remote.callback;

// Marker type taken by the SessionListenerDispatcher constructor.
public final class PlaceholderFlags {
}
