package app.print;

import java.io.Closeable;

public abstract class KeyedCloseable extends CoroutineScopeMarker implements Closeable {
    static {
        // Class loading fails if the inherited Key is null.
        Intrinsics.checkNotNullParameter(Key, "baseKey");
    }
}
