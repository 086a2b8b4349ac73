package app.remote.callback;

// Marker type taken by the SessionCallbackHandler constructor.
public final class CallbackMarker {
}
