/*
 * An AdapterCallback variant that carries a Context and hands out the one shared
 * BluetoothConnector, creating it on the first request.
 */
package app.print;

import android.content.Context;

public final class ContextHolder extends AdapterCallback {
    public Context context;

    public final BluetoothConnector getConnector() {
        Context context = this.context;
        BluetoothConnector instance;
        // The class lock makes concurrent callers get one instance. Only the first caller's
        // context builds it; contexts from later callers are ignored.
        synchronized (BluetoothConnector.class) {
            if (BluetoothConnector.instance == null) {
                BluetoothConnector.instance = new BluetoothConnector(context);
            }
            instance = BluetoothConnector.instance;
        }
        return instance;
    }

    public ContextHolder(int whichCallback) {
        super(whichCallback);
    }
}
