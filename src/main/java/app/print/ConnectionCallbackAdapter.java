package app.print;

import android.media.browse.MediaBrowser;

/**
 * The framework MediaBrowser.ConnectionCallback that a compat connection callback hands to the
 * framework browser; each event is passed on to the stub.
 */
public final class ConnectionCallbackAdapter extends MediaBrowser.ConnectionCallback {
    public final AdapterDelegatesManager stub;

    public ConnectionCallbackAdapter(AdapterDelegatesManager stub) {
        this.stub = stub;
    }

    @Override
    public void onConnected() {
        stub.onConnected();
    }

    @Override
    public void onConnectionSuspended() {
        stub.onConnectionSuspended();
    }

    @Override
    public void onConnectionFailed() {
        stub.onConnectionFailed();
    }
}
