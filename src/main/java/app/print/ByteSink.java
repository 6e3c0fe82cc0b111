package app.print;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Destination for bytes taken from a Buffer. close and flush drop the checked IOException.
 */
public interface ByteSink extends Closeable, Flushable {
	@Override
	void close();

	@Override
	void flush();

	Timeout timeout();

	void write(Buffer source, long byteCount);
}
