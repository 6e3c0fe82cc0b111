package app.print;

import java.io.Closeable;

/**
 * A source from where bytes can be read.
 */
public interface DataSource2 extends Closeable {
    /**
     * Reads up to {@code byteCount} bytes from this source into {@code sink}.
     */
    long read(Buffer2 sink, long byteCount);

    /** Returns the timeout for this source. */
    Timeout2 timeout();
}
