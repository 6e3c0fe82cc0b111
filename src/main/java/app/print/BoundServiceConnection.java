/*
 * A service connection with no behaviour of its own: the constructor passes the context, component
 * name and callbacks unchanged to BaseServiceConnection.
 */
package app.print;

import android.content.ComponentName;
import android.content.Context;

/**
 * Service连接的实现
 */
public final class BoundServiceConnection extends BaseServiceConnection {

    public BoundServiceConnection(Context context, ComponentName componentName, ConnectionCallbacks connectionCallbacks) {
        super(context, componentName, connectionCallbacks);
    }

}
