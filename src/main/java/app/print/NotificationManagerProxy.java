/*
 * Client-side Binder proxy for NotificationSideChannel. cancel, cancelAll and notify each marshal
 * their arguments into a fresh Parcel and send it to remote as a one-way transaction with codes 2,
 * 3 and 1. remote must be assigned before any call.
 */
package app.print;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotificationManagerProxy implements NotificationSideChannel {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void cancel(String packageName, int id, String tag) throws RemoteException {
        Parcel data = Parcel.obtain();

        try {
            // The interface token goes first and the arguments follow in a fixed order that the
            // receiver must read back identically; the reply Parcel is null because one-way calls
            // return nothing.
            data.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(id);
            data.writeString(tag);
            remote.transact(2, data, null,
                    IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void cancelAll(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();

        try {
            data.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            data.writeString(packageName);
            remote.transact(3, data, null,
                    IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
        Parcel data = Parcel.obtain();

        try {
            data.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(id);
            data.writeString(tag);
            // A 1 marker precedes a present notification and a lone 0 stands for null, so the
            // reader can tell the two apart.
            if (notification != null) {
                data.writeInt(1);
                notification.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            remote.transact(1, data, null,
                    IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }


}
