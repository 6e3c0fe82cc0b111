/*
 * Byte sink contract: writes byteCount bytes from an okio Buffer, exposes a Timeout, and closes or
 * flushes without checked exceptions.
 */
package app.print;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ByteSink extends Closeable, Flushable {
	@Override
	void close();

	@Override
	void flush();

	Timeout timeout();

	void write(Buffer source, long byteCount) throws IOException;
}
