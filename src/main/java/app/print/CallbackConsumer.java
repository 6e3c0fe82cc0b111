package app.print;

import io.reactivex.functions.Consumer;

/**
 * Passes the download percentage of a file conversion to its callback.
 */
public final class CallbackConsumer implements Consumer {
    public final CallbackHolder callback;
    public final int kind;

    public CallbackConsumer(CallbackHolder callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        callback.onProgress((Integer) obj);
    }
}
