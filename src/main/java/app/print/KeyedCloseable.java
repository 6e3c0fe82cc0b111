package app.print;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract Closeable CoroutineScopeMarker. At class load it checks that Key is not null.
 */
public abstract class KeyedCloseable extends CoroutineScopeMarker implements Closeable {
    static {
        Intrinsics.checkNotNullParameter(Key, "baseKey");
    }
}
