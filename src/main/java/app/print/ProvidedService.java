package app.print;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Hands an uncaught coroutine exception to Android's uncaught-exception pre-handler, which logs
 * it on Android 8.x (API 26 and 27), where the default handler would not.
 */
public final class ProvidedService {
    // this: not looked up yet; null: the platform has none.
    private volatile Object preHandler = this;

    private Method preHandler() {
        Object current = preHandler;
        if (current != this) {
            return (Method) current;
        }
        Method declared;
        try {
            declared = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            if (!Modifier.isPublic(declared.getModifiers()) || !Modifier.isStatic(declared.getModifiers())) {
                declared = null;
            }
        } catch (Throwable e) {
            declared = null;
        }
        preHandler = declared;
        return declared;
    }

    public void handleException(CoroutineContext context, Throwable exception) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 26 || sdk >= 28) {
            return;
        }
        Method method = preHandler();
        Object handler;
        try {
            handler = method != null ? method.invoke(null) : null;
        } catch (ReflectiveOperationException e) {
            handler = null;
        }
        if (handler instanceof Thread.UncaughtExceptionHandler) {
            ((Thread.UncaughtExceptionHandler) handler).uncaughtException(Thread.currentThread(), exception);
        }
    }
}
