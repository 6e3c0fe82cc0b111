/*
 * DataSource2 that passes close, read and timeout straight to a wrapped source. Subclasses
 * override only the calls they want to change. The constructor rejects a null delegate right away,
 * so later calls can rely on it.
 */
package app.print;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.Timeout;

import java.io.IOException;

public abstract class ForwardingSource implements DataSource2 {
    private final DataSource2 delegate;
    
    public ForwardingSource(DataSource2 delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }
    
    /** Returns the {@link DataSource2} to which this instance is delegating. */
    public final DataSource2 _deprecated_delegate() {
        return delegate;
    }
    
    /** Returns the {@link DataSource2} to which this instance is delegating. */
    public final DataSource2 delegate() {
        return delegate;
    }
    
    public void close() throws IOException {
        delegate.close();
    }
    
    public long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // sink must not be null. byteCount is passed on unchanged, and the delegate's return
        // value, including any end-of-stream result, is returned as is.
        return delegate.read(sink, byteCount);
    }
    
    public Timeout timeout() {
        return delegate.timeout();
    }
    
    public String toString() {
        // A subclass named Foo wrapping a delegate d prints as "Foo(d)".
        return getClass().getSimpleName() + "(" + delegate + ')';
    }
}
