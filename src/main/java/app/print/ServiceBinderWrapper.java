package app.print;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;

/**
 * MediaBrowserCompat's ServiceBinderWrapper (package-private there): the messenger to a connected
 * media browser service, with the root hints sent along with each request.
 */
public final class ServiceBinderWrapper {
    public final Messenger messenger;
    public final Bundle rootHints;

    public ServiceBinderWrapper(IBinder target, Bundle rootHints) {
        this.messenger = new Messenger(target);
        this.rootHints = rootHints;
    }
}
