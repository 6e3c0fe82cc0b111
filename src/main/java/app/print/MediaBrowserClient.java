/*
 * Wraps a framework MediaBrowser for one service component. The constructor builds root hints
 * carrying a client version of 1, registers this client with the supplied callbacks, then creates
 * the browser with the callbacks' framework ConnectionCallback and those hints.
 */
package app.print;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.collection.ArrayMap;

public class MediaBrowserClient implements EmptyMarker2 {
    public MediaSessionCompat.Token sessionToken;

    public final MediaBrowser browser;

    public final CallbackHandler callbackHandler = new CallbackHandler(this);

    public final ArrayMap subscriptions = new ArrayMap();

    public final Context context;

    public final Bundle extras;

    public Messenger messenger;

    public ServiceBinderWrapper connector;

    public MediaBrowserClient(Context context, ComponentName serviceComponent,
                              ConnectionCallbacks callback) {
        this.context = context;
        Bundle rootHints = new Bundle();
        // The same Bundle is kept in extras and passed as root hints, so both refer to one object.
        this.extras = rootHints;
        rootHints.putInt("extra_client_version", 1);
        callback.setInternalConnectionCallback(this);
        // mConnectionCallbackObj must already be a MediaBrowser.ConnectionCallback, or this cast
        // throws and no browser is built.
        MediaBrowser.ConnectionCallback connectionCallback = (MediaBrowser.ConnectionCallback) callback.mConnectionCallbackObj;
        this.browser = new MediaBrowser(context, serviceComponent, connectionCallback, rootHints);
    }
}
