/*
 * Wraps a ByteSink and passes close, flush, timeout and write straight to it, so a subclass
 * overrides only the calls it needs to change. The delegate is set once in the constructor and
 * cannot be replaced.
 */
package app.print;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.Timeout;

import java.io.IOException;

public abstract class ForwardingSink implements ByteSink {
    private final ByteSink delegate;

    public ForwardingSink(ByteSink byteSink) {
        // Rejects a null sink at construction, naming the parameter "delegate", so later calls
        // never meet a null delegate.
        Intrinsics.checkNotNull(byteSink, "delegate");
        this.delegate = byteSink;
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // A subclass named Foo wrapping a sink whose toString is "s" prints "Foo(s)".
        stringBuilder.append(getClass().getSimpleName());
        stringBuilder.append("(");
        stringBuilder.append(this.delegate);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void write(Buffer buffer, long byteCount) throws IOException {
        // The null check on source runs before the delegate is called, so a null buffer never
        // reaches it.
        Intrinsics.checkNotNull(buffer, "source");
        this.delegate.write(buffer, byteCount);
    }

    /**
     * Returns the same object as delegate().
     */
    public final ByteSink _deprecated_delegate() {
        return this.delegate;
    }

    public final ByteSink delegate() {
        return this.delegate;
    }
}
