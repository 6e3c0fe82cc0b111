package app.print;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Parcels as a binder callback that the receiving side uses to send a result back.
 */
public class ResultParcel implements Parcelable {

    public IResultReceiver callback;

    /**
     * Empty by default; subclasses may override.
     */
    public void onResult(int resultCode, Bundle data) {

    }

    /**
     * Send the result data back to the caller over Binder.
     */
    public final void dispatchResult(int resultCode, Bundle data) {
        // Results are dropped until a callback exists. A RemoteException is ignored, so sending is
        // best-effort.
        if (callback != null) {
            try {
                callback.send(resultCode, data);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // Writes the callback binder, creating it on first use.
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The lock ensures concurrent writes create one stub and always write the same binder.
        synchronized (this) {
            if (callback == null) {
                callback = new ResultCallbackStub(this);
            }
            out.writeStrongBinder(callback.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultParcel> CREATOR
            = new ParcelCreator(14) ;
}
