package app.print;

import com.android.dx.util.Hex;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes bytes little-endian into {@link #data}, at {@link #cursor}; {@link #size} is the number
 * of bytes written. A stretchy writer grows its array as needed, any other throws past its end.
 * Once annotations are enabled, each annotation notes the bytes it describes.
 */
public final class DumpWriter {
    public byte[] data;
    public int cursor;
    public int size;
    public final boolean stretchy;
    private List<String> annotations;

    /**
     * A stretchy writer.
     */
    public DumpWriter() {
        this(new byte[1000], true);
    }

    /**
     * A writer into data, which it can't grow.
     */
    public DumpWriter(byte[] data) {
        this(data, false);
    }

    private DumpWriter(byte[] data, boolean stretchy) {
        if (data == null) {
            throw new NullPointerException("data == null");
        }
        this.data = data;
        this.stretchy = stretchy;
    }

    public static void throwBounds() {
        throw new IndexOutOfBoundsException("attempt to write past the end");
    }

    /**
     * Grows the array so that it holds at least desiredSize bytes.
     */
    public void ensureCapacity(int desiredSize) {
        if (data.length < desiredSize) {
            byte[] grown = new byte[desiredSize * 2 + 1000];
            System.arraycopy(data, 0, grown, 0, Math.max(cursor, size));
            data = grown;
        }
    }

    private int reserve(int count) {
        int end = cursor + count;
        if (stretchy) {
            ensureCapacity(end);
        } else if (end > data.length) {
            throwBounds();
        }
        return end;
    }

    private void advance(int end) {
        cursor = end;
        if (end > size) {
            size = end;
        }
    }

    public void writeByte(int value) {
        int end = reserve(1);
        data[cursor] = (byte) value;
        advance(end);
    }

    public void writeShort(int value) {
        int end = reserve(2);
        data[cursor] = (byte) value;
        data[cursor + 1] = (byte) (value >> 8);
        advance(end);
    }

    public void writeInt(int value) {
        int end = reserve(4);
        data[cursor] = (byte) value;
        data[cursor + 1] = (byte) (value >> 8);
        data[cursor + 2] = (byte) (value >> 16);
        data[cursor + 3] = (byte) (value >> 24);
        advance(end);
    }

    /**
     * Writes value as unsigned LEB128, 7 bits a byte; returns the number of bytes written.
     */
    public int writeUleb128(int value) {
        int start = cursor;
        int remaining = value >>> 7;
        while (remaining != 0) {
            writeByte((value & 0x7f) | 0x80);
            value = remaining;
            remaining >>>= 7;
        }
        writeByte(value & 0x7f);
        return cursor - start;
    }

    public void write(byte[] bytes) {
        int end = reserve(bytes.length);
        System.arraycopy(bytes, 0, data, cursor, bytes.length);
        advance(end);
    }

    /**
     * Writes zeros up to the next multiple of alignment, a power of two.
     */
    public void align(int alignment) {
        int mask = alignment - 1;
        if (alignment <= 0 || (mask & alignment) != 0) {
            throw new IllegalArgumentException("bogus alignment");
        }
        int end = (cursor + mask) & ~mask;
        reserve(end - cursor);
        while (cursor < end) {
            data[cursor] = 0;
            advance(cursor + 1);
        }
    }

    public void enableAnnotations() {
        annotations = new ArrayList<>();
    }

    public boolean annotates() {
        return annotations != null;
    }

    /**
     * Notes text for the next amount bytes (0 for a note between bytes).
     */
    public void annotate(int amount, String text) {
        if (annotations == null) {
            throw new IllegalStateException("annotations are not enabled");
        }
        annotations.add(Hex.u4(cursor) + "+" + amount + ": " + text);
    }

    /**
     * The annotations so far, each with the offset and the number of bytes it describes.
     */
    public List<String> annotations() {
        return annotations;
    }
}
