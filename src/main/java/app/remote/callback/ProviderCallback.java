package app.remote.callback;

// Marker type taken by the ClientBinder constructor.
public final class ProviderCallback {
}
