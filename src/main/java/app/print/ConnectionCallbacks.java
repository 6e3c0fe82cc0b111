/*
 * Base for connection callbacks: subclasses implement the connected, suspended and failed
 * handlers, and the constructor wraps this object in an adapter kept in mConnectionCallbackObj.
 */
package app.print;

public abstract class ConnectionCallbacks {
    final Object mConnectionCallbackObj;
    EmptyMarker2 mConnectionCallbackInternal;

    public abstract void onConnected();

    public abstract void onConnectionSuspended();

    public abstract void onConnectionFailed();

    public ConnectionCallbacks() {
        AdapterDelegatesManager realHandler = new AdapterDelegatesManager(this, 21);
        mConnectionCallbackObj = new ConnectionCallbackAdapter(realHandler);
    }


    public void setInternalConnectionCallback(EmptyMarker2 internalCallback) {
        mConnectionCallbackInternal = internalCallback;
    }
}
