/*
 * Adapts an okio source to java.io.InputStream. Every operation switches on kind to treat the
 * source either as an in-memory Buffer or as a RealBufferedSource that refills from upstream, and
 * only the latter tracks closing.
 */
package app.print;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.BufferedSource;
import okio.RealBufferedSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream view of a BufferedSource. Kind 0 casts source to Buffer, and any other kind casts it
 * to RealBufferedSource.
 */
public final class SourceInputStream extends InputStream {
    public final int kind;
    public final BufferedSource source;

    public SourceInputStream(BufferedSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public int available() throws IOException {
        switch (kind) {
            case 0:{
                Buffer buffer = (Buffer) source;
                // The count is capped at Integer.MAX_VALUE, so a buffer larger than that reports
                // the cap instead of overflowing when cast to int.
                return (int) Math.min(buffer.size(), Integer.MAX_VALUE);
            }
            default:{
                RealBufferedSource buffer = (RealBufferedSource) source;
                // Operations on a closed source fail with IOException "closed".
                if (buffer.closed) {
                    throw new IOException("closed");
                }
                // Only bytes already buffered are counted; data still waiting upstream is not
                // included.
                return (int) Math.min(buffer.bufferField.size(), Integer.MAX_VALUE);
            }

        }
    }

    @Override
    public void close() throws IOException {
        switch (kind) {
            case 0:{
                // Closing a plain Buffer does nothing, and it stays readable.
                break;
            }
            default:{
                ((RealBufferedSource) source).close();
            }

        }
    }

    @Override
    public int read() throws IOException {
        switch (kind) {
            case 0: {
                Buffer buffer = (Buffer) source;
                // Masking with 0xff returns bytes as 0–255, so a 0xFF byte reads as 255, and -1 is
                // left free to mean end of data.
                return buffer.size() > 0L ? buffer.readByte() & 0xff : -1;
            }
            default: {
                RealBufferedSource buffer = (RealBufferedSource) source;
                if (buffer.closed) {
                    throw new IOException("closed");
                }
                Buffer buffer1 = buffer.bufferField;
                // An empty buffer is refilled with up to 8192 bytes from upstream; -1 is returned
                // only when upstream is exhausted.
                return buffer1.size() == 0L && buffer.source.read(buffer1, 8192) == -1L ? -1 : buffer1.readByte() & 0xff;
            }

        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:{
                return source + ".inputStream()";
            }
            default: {
                return source + ".inputStream()";
            }

        }
    }

    @Override
    public int read(byte[] data, int off, int len) throws IOException {
        switch (kind) {
            case 0:{
                // A null array is rejected before reading.
                Intrinsics.checkNotNullParameter(data, "sink");
                return ((Buffer) source).read(data, off, len);
            }
            default:{
                Intrinsics.checkNotNullParameter(data, "data");
                RealBufferedSource buffer = (RealBufferedSource) source;
                if (buffer.closed) {
                    throw new IOException("closed");
                }
                // Offset and length are validated against the array before any upstream read
                // happens.
                Strings.checkOffsetAndCount(data.length, off, len);
                Buffer buffer1 = buffer.bufferField;
                // At most one refill is done, so fewer than len bytes may be returned even when
                // more data exists upstream.
                return buffer1.size() == 0L && buffer.source.read(buffer1, 8192) == -1L ? -1 : buffer1.read(data, off, len);
            }

        }
    }

    private void release() {
    }
}
