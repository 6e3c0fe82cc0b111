package app.print;

/**
 * MediaBrowserCompat.ConnectionCallback's stub for API 21 and up: the framework browser's
 * connection events reach the compat callback through it. kind is the API level it serves.
 */
public final class AdapterDelegatesManager {
    public final ConnectionCallbacks callbacks;
    public final int kind;

    public AdapterDelegatesManager(ConnectionCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    public void onConnected() {
        callbacks.onConnected();
    }

    public void onConnectionSuspended() {
        callbacks.onConnectionSuspended();
    }

    public void onConnectionFailed() {
        callbacks.onConnectionFailed();
    }
}
