package app.print;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public abstract class Handlers {
    /**
     * An asynchronous handler on looper: its messages are not held back by sync barriers, so
     * dispatching does not wait for the next frame.
     */
    public static Handler fromLooper(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                    .newInstance(looper, null, true);
        } catch (NoSuchMethodException e) {
            return new Handler(looper);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an asynchronous handler", e);
        }
    }
}
