package app.print;

import android.os.Bundle;

/**
 * The binder a ResultParcel writes into a parcel: results sent to it from the other side reach the
 * ResultParcel's onResult.
 */
public final class ResultCallbackStub extends ReceiverStub {
    public final ResultParcel receiver;

    public ResultCallbackStub(ResultParcel receiver) {
        this.receiver = receiver;
    }

    @Override
    public void send(int resultCode, Bundle resultData) {
        receiver.onResult(resultCode, resultData);
    }
}
