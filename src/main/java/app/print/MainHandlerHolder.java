/*
 * Holds one shared executor that posts to the main thread's Looper, with async switched off during
 * class loading before any caller can reach it.
 */
package app.print;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandlerHolder {

    public static final HandlerExecutor mainHandler = new HandlerExecutor(new Handler(Looper.getMainLooper()));

    static {
        mainHandler.async = false;
    }
}
