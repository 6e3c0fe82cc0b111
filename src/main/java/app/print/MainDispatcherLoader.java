/*
 * Builds the single MainDispatcher once, in the static initializer, when the class is first used.
 * It iterates the available DispatcherFactory instances through a wrapped sequence and takes the
 * first one. It fails with IllegalStateException if there is no factory or the process has no main
 * Looper, and otherwise binds the dispatcher to a Handler on the main Looper.
 */
package app.print;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import kotlin.jvm.internal.Intrinsics;

public abstract class MainDispatcherLoader {
    public static final MainDispatcher mainDispatcher;

    static {
        int processorCount = CpuInfo.processorCount;
        Object factory = null;
        String str = null;
        // Reading a system property can throw SecurityException under a security manager; that is
        // ignored and str stays null.
        try {
            str = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException unused) {
        }
        if (str != null) {
            Boolean.parseBoolean(str);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Any failure while creating the factory list is rethrown as
            // ServiceConfigurationError, the same error type service loading uses.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Intrinsics.checkNotNull(iterator, "<this>");
        WrappedSequence sequence = new WrappedSequence(iterator, 3);
        // The first factory is used; any further ones are only type-checked.
        Iterator factories = SequenceUtilsKt.toList(new ConstrainedSequence(sequence)).iterator();
        if (factories.hasNext()) {
            factory = factories.next();
            if (factories.hasNext()) {
                ((DispatcherFactory) factory).getClass();
                do {
                    ((DispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        if ((DispatcherFactory) factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        mainDispatcher = new MainDispatcher(Handlers.fromLooper(mainLooper), false);
    }
}
