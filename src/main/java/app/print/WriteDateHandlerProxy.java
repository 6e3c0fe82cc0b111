package app.print;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IResultReceiver.Stub.Proxy: sends results over the binder of a result receiver in another
 * process.
 */
public final class WriteDateHandlerProxy implements IResultReceiver {
    /**
     * Must be set before send is called, since send transacts on it.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void send(int resultCode, Bundle resultData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
            data.writeInt(resultCode);
            // A flag of 1 or 0 tells the receiver whether a Bundle follows.
            if (resultData != null) {
                data.writeInt(1);
                resultData.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // One-way: the call returns without waiting for the receiver.
            remote.transact(ReceiverStub.transactionCode, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
