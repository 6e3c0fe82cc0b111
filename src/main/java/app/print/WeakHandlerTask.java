/*
 * Timer task that sends empty message 0 to a handler held only weakly, so the timer does not keep
 * the handler alive. Once the handler is collected, each run does nothing.
 */
package app.print;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public final class WeakHandlerTask extends TimerTask {
    public final WeakReference handlerRef;

    public WeakHandlerTask(MessageHandler handler) {
        this.handlerRef = new WeakReference(handler);
    }

    @Override
    public final void run() {
        Handler handler = (Handler) this.handlerRef.get();
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }
}
