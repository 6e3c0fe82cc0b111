/*
 * Discards everything written: write requires a non-null source and skips byteCount bytes from it,
 * while close and flush do nothing and no timeout applies.
 */
package app.print;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.Timeout;

import java.io.EOFException;

public final class NullSink implements ByteSink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(Buffer source, long byteCount) throws EOFException {
        Intrinsics.checkNotNull(source, "source");
        source.skip(byteCount);
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }
}
