package app.print;

import com.android.dex.Leb128;
import com.android.dx.dex.DexOptions;
import com.android.dx.util.Hex;

/**
 * Three jobs under one name, as the shrinker merged them. Built on a context and a writer, it
 * encodes arrays of constants as a dex file stores them (a ULEB128 count, then each value as a
 * header byte, type and byte count, followed by its bytes). Built by LayoutCalculator, it is the
 * output of a method's code: the options, the room for instructions and block addresses, the
 * register count and the parameter size. Built on a bounding box (BarcodeDecoder2, CenterColumn),
 * it is one column of a PDF417 symbol as zxing's DetectionResultColumn reads it: a cell per image
 * row of the box, holding the codeword found on that row.
 */
public class BinaryImage {
    /**
     * Rows a neighbouring cell may lie away from the asked one (exclusive).
     */
    public static final int NEARBY_ROWS = 5;

    public static final int VALUE_BYTE = 0x00;
    public static final int VALUE_CHAR = 0x03;
    public static final int VALUE_INT = 0x04;
    public static final int VALUE_LONG = 0x06;
    public static final int VALUE_DOUBLE = 0x11;

    public final EncodeContext context;
    public final DumpWriter out;

    public final DexOptions options;
    public final int insnCapacity;
    public final int addressSlots;
    public final int regCount;
    public final int paramSize;

    public final BoundingBox box;
    public final GridCell[] cells;

    public BinaryImage(EncodeContext context, DumpWriter out) {
        if (context == null || out == null) {
            throw new NullPointerException("context == null || out == null");
        }
        this.context = context;
        this.out = out;
        this.options = null;
        this.insnCapacity = 0;
        this.addressSlots = 0;
        this.regCount = 0;
        this.paramSize = 0;
        this.box = null;
        this.cells = null;
    }

    public BinaryImage(DexOptions options, int insnCapacity, int addressSlots, int regCount, int paramSize) {
        if (insnCapacity < 0 || addressSlots < 0 || regCount < 0 || paramSize < 0) {
            throw new IllegalArgumentException("negative size");
        }
        this.context = null;
        this.out = null;
        this.options = options;
        this.insnCapacity = insnCapacity;
        this.addressSlots = addressSlots;
        this.regCount = regCount;
        this.paramSize = paramSize;
        this.box = null;
        this.cells = null;
    }

    public BinaryImage(BoundingBox box) {
        this.context = null;
        this.out = null;
        this.options = null;
        this.insnCapacity = 0;
        this.addressSlots = 0;
        this.regCount = 0;
        this.paramSize = 0;
        this.box = box;
        this.cells = new GridCell[box.maxY - box.minY + 1];
    }

    /**
     * The index in cells of an image row of the box.
     */
    public int indexOf(int imageRow) {
        return imageRow - box.minY;
    }

    /**
     * The cell of the row, or else the nearest filled one within NEARBY_ROWS - 1 rows, the row
     * above before the row below at each distance; null when there is none.
     */
    public GridCell cellAt(int imageRow) {
        int index = indexOf(imageRow);
        if (cells[index] != null) {
            return cells[index];
        }
        for (int distance = 1; distance < NEARBY_ROWS; distance++) {
            if (index - distance >= 0 && cells[index - distance] != null) {
                return cells[index - distance];
            }
            if (index + distance < cells.length && cells[index + distance] != null) {
                return cells[index + distance];
            }
        }
        return null;
    }

    /**
     * Adds the types of the array's typed values into the context's pool.
     */
    public static void addContents(EncodeContext context, ArrayConstant array) {
        ComparableArray list = array.list;
        for (int i = 0; i < list.items.length; i++) {
            Object value = list.get(i);
            if (value instanceof Handle) {
                context.pool.intern(((Handle) value).getDataType());
            }
        }
    }

    /**
     * Writes the array's count and values, noting each if annotate is set.
     */
    public void writeArray(ArrayConstant array, boolean annotate) {
        ComparableArray list = array.list;
        int count = list.items.length;
        if (annotate) {
            out.annotate(Leb128.unsignedLeb128Size(count), "  size: " + Hex.u4(count));
        }
        out.writeUleb128(count);
        for (int i = 0; i < count; i++) {
            SortableItem2 value = (SortableItem2) list.get(i);
            if (annotate) {
                out.annotate(0, "  [" + Integer.toHexString(i) + "] " + value.toHuman());
            }
            writeConstant(value);
        }
    }

    private void writeConstant(SortableItem2 value) {
        if (value instanceof ByteValue) {
            writeSigned(VALUE_BYTE, ((IntValue) value).value);
        } else if (value instanceof CharValue) {
            writeUnsigned(VALUE_CHAR, ((IntValue) value).value & 0xffff);
        } else if (value instanceof IntValue) {
            writeSigned(VALUE_INT, ((IntValue) value).value);
        } else if (value instanceof DoubleValue) {
            writeRightZeroExtended(VALUE_DOUBLE, ((LongValue) value).value);
        } else if (value instanceof LongValue) {
            writeSigned(VALUE_LONG, ((LongValue) value).value);
        } else {
            throw new IllegalArgumentException("no encoded form for " + value.typeName());
        }
    }

    /**
     * As few bytes as keep the sign.
     */
    private void writeSigned(int type, long value) {
        int bits = 65 - Long.numberOfLeadingZeros(value ^ (value >> 63));
        writeLowBytes(type, value, (bits + 7) >> 3);
    }

    /**
     * As few bytes as hold the value.
     */
    private void writeUnsigned(int type, long value) {
        int bits = Math.max(64 - Long.numberOfLeadingZeros(value), 1);
        writeLowBytes(type, value, (bits + 7) >> 3);
    }

    /**
     * The high bytes only, dropping zero bytes at the low end.
     */
    private void writeRightZeroExtended(int type, long value) {
        int bits = Math.max(64 - Long.numberOfTrailingZeros(value), 1);
        int bytes = (bits + 7) >> 3;
        writeLowBytes(type, value >> (64 - bytes * 8), bytes);
    }

    private void writeLowBytes(int type, long value, int bytes) {
        out.writeByte(type | ((bytes - 1) << 5));
        for (int i = 0; i < bytes; i++) {
            out.writeByte((int) value);
            value >>= 8;
        }
    }
}
