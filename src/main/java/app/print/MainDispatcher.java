package app.print;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts blocks to handler. With invokeImmediately, a caller already on the handler's looper runs
 * without posting.
 */
public final class MainDispatcher extends AndroidMainDispatcher {
    public final Handler handler;
    public final boolean invokeImmediately;

    public MainDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
        this.immediate = invokeImmediately ? this : new MainDispatcher(handler, true);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }

    /**
     * A block the handler refuses (its looper has quit) runs on the default event loop instead.
     */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (!handler.post(block)) {
            DefaultDispatcher.INSTANCE.dispatch(context, block);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MainDispatcher && ((MainDispatcher) other).handler == handler
                && ((MainDispatcher) other).invokeImmediately == invokeImmediately;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(handler) ^ (invokeImmediately ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return invokeImmediately ? handler + ".immediate" : handler.toString();
    }
}
