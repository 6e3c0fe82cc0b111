package app.print;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * MediaBrowserCompat's CallbackHandler: the handler on which one client receives the media browser
 * service's messages. It holds the client weakly, so a pending message does not keep a dropped
 * browser alive.
 */
public final class CallbackHandler extends Handler {
    public final WeakReference<MediaBrowserClient> clientRef;

    public CallbackHandler(MediaBrowserClient client) {
        this.clientRef = new WeakReference<>(client);
    }
}
