package app.print;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IResultReceiver.Stub: the receiving side of a result receiver's binder. A send transaction is
 * unpacked and handed to send on this object.
 */
public abstract class ReceiverStub extends Binder implements IResultReceiver {
    /**
     * The transaction code of send, the interface's first and only call.
     */
    public static final int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

    public ReceiverStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code == transactionCode) {
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            // A 0 flag means the sender passed no Bundle.
            Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            send(resultCode, resultData);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
