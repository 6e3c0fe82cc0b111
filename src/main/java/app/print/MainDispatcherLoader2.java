/*
 * Picks a coroutine dispatcher once, at class load. If the system property
 * kotlinx.coroutines.main.delay reads as true, it uses MainDispatcherLoader.mainDispatcher when
 * that is not null. Otherwise it uses DefaultDispatcher.INSTANCE. The choice is stored in a static
 * final field and never changes.
 */
package app.print;

public abstract class MainDispatcherLoader2 {
    public static final CoroutineScopeMarker mainDispatcher;

    static {
        // Read for its side effects only.
        int processorCount = CpuInfo.processorCount;
        String str = null;
        try {
            // A SecurityException leaves str null, which counts the same as an unset property.
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        boolean useMainDelay;
        if (str != null) {
            // parseBoolean is true only for "true" in any case; "yes" or "1" give false.
            useMainDelay = Boolean.parseBoolean(str);
        } else {
            useMainDelay = false;
        }
        CoroutineScopeMarker dispatcher;
        if (!useMainDelay) {
            dispatcher = DefaultDispatcher.INSTANCE;
        } else {
            // Read for its side effects only.
            MainDispatcherBase main = DispatcherHolder.main;
            AndroidMainDispatcher coroutineDispatcher = MainDispatcherLoader.mainDispatcher;
            // Read for its side effects only.
            AndroidMainDispatcher immediate = coroutineDispatcher.immediate;
            if (coroutineDispatcher != null) {
                dispatcher = coroutineDispatcher;
            } else {
                dispatcher = DefaultDispatcher.INSTANCE;
            }
        }
        // Assigned once in the static initializer, so every later read sees the same dispatcher.
        mainDispatcher = dispatcher;
    }
}
