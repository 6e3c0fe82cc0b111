/*
 * Declares a buffered byte source that is both a DataSource2 and an NIO ReadableByteChannel. Reads
 * of bytes, numbers, strings and okio ByteStrings go through an okio Buffer. Callers can also
 * check how many bytes are available, peek without consuming, compare ranges, skip, or drain into
 * a sink.
 */
package app.print;

import okio.Buffer;
import okio.ByteString;
import okio.PeekSource;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferSource extends DataSource2, ReadableByteChannel {
    void require(long byteCount);

    long readHexadecimalUnsignedLong() throws EOFException;

    String readString(Charset charset);

    InputStream inputStream();

    Buffer buffer();

    /**
     * Copies exactly byteCount bytes into sink. It is declared to throw EOFException, which
     * signals that too few bytes remain.
     */
    void readFully(Buffer sink, long byteCount) throws EOFException;

    Buffer getBuffer();

    ByteString readByteString() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    String readUtf8LineStrict() throws EOFException;

    byte[] readByteArray();

    /**
     * Matches the upcoming bytes against the given options and returns an int index.
     */
    int select(ArrayListView options);

    PeekSource peek();

    /** Returns true if there are no more bytes in this source. */
    boolean exhausted();

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    boolean request(long byteCount);

    /**
     * Compares the bytes at offset with the given ByteString without consuming them.
     */
    boolean rangeEquals(long offset, ByteString bytes);

    void skip(long byteCount) throws EOFException;

    long readAll(Buffer sink);

    long readDecimalLong() throws EOFException;

    String readUtf8(long byteCount) throws EOFException;
}
