package app.print;

import android.content.ComponentName;
import android.content.Context;

/**
 * MediaBrowserCompat's browser for API 23 to 25 (MediaBrowserImplApi23): the API 21 client, whose
 * framework browser already serves item lookups from API 23 on.
 */
public class BaseServiceConnection extends MediaBrowserClient {

    public BaseServiceConnection(Context context, ComponentName serviceComponent, ConnectionCallbacks callback) {
        super(context, serviceComponent, callback);
    }
}
