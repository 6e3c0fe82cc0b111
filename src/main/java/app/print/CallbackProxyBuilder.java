/*
 * Each layout or write callback method becomes one call on handler, with the Method looked up on
 * type by name and parameter types. Only LayoutResultCallback and WriteResultCallback are built;
 * any other type throws. handler is read when a callback fires, not in build(), so it can be set
 * or replaced after building.
 */
package app.print;

import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Builds a PrintDocumentAdapter layout or write callback whose methods all go to handler, as a
 * runtime proxy would. The platform's callback classes can be subclassed directly, so no code is
 * generated and dexCacheDir, kept for the callers, stays unused.
 */
public final class CallbackProxyBuilder {
    public final Class type;
    public File dexCacheDir;
    public InvocationHandler handler;

    public CallbackProxyBuilder(Class type) {
        this.type = type;
    }

    public Object build() {
        if (type == PrintDocumentAdapter.LayoutResultCallback.class) {
            return new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    // boolean.class matches the primitive parameter that getMethod needs; changed
                    // is boxed into args.
                    call(this, "onLayoutFinished", new Class[]{PrintDocumentInfo.class, boolean.class},
                            info, changed);
                }

                @Override
                public void onLayoutFailed(CharSequence error) {
                    call(this, "onLayoutFailed", new Class[]{CharSequence.class}, error);
                }

                @Override
                public void onLayoutCancelled() {
                    // An empty Class array finds the no-argument method, and args is then an empty
                    // array.
                    call(this, "onLayoutCancelled", new Class[0]);
                }
            };
        }
        if (type == PrintDocumentAdapter.WriteResultCallback.class) {
            return new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    // The cast passes pages as a single argument; without it the varargs call
                    // would spread the array, one PageRange per argument.
                    call(this, "onWriteFinished", new Class[]{PageRange[].class}, (Object) pages);
                }

                @Override
                public void onWriteFailed(CharSequence error) {
                    call(this, "onWriteFailed", new Class[]{CharSequence.class}, error);
                }

                @Override
                public void onWriteCancelled() {
                    call(this, "onWriteCancelled", new Class[0]);
                }
            };
        }
        throw new IllegalArgumentException("no callback proxy for " + type);
    }

    private void call(Object proxy, String name, Class[] parameterTypes, Object... args) {
        try {
            // The Method comes from type, not from the anonymous subclass, so handler gets the
            // platform callback's own method.
            Method method = type.getMethod(name, parameterTypes);
            handler.invoke(proxy, method, args);
        } catch (RuntimeException e) {
            // Runtime exceptions go through unchanged; checked exceptions and Errors are wrapped,
            // as the callback methods declare none.
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
