package app.print;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class MediaBrowserHolder {

    public MediaBrowserHolder(Context context, ComponentName serviceComponent, ConnectionCallbacks callback) {

        int apiLevel = Build.VERSION.SDK_INT;
        // Picks the client by API level: 26 and up, 23 to 25, or below 23.
        if (apiLevel >= 26) {
            impl = new BoundServiceConnection(context, serviceComponent, callback);
        } else if (apiLevel >= 23) {
            impl = new BaseServiceConnection(context, serviceComponent, callback);
        } else {
            impl = new MediaBrowserClient(context, serviceComponent, callback);
        }
    }

    public final MediaBrowserClient impl;

    /**
     * Read once, when the class loads.
     */
    public static final boolean DEBUG = Log.isLoggable("MediaBrowserCompat", Log.DEBUG);
}
