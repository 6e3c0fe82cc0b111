package app.print;

import com.android.dx.dex.file.ItemType;

/**
 * An item placed at an offset ({@link #address}, -1 until placed) in a section, with an
 * alignment and a write size (-1 until known). The copies name three of its jobs differently
 * from one subclass to the next; each job has all its names here, and a subclass overrides one:
 * the item type (getType, getItemType, getTag), adding what the item refers to into the file
 * (align, writeTo, encodeTo) and writing the item's bytes (encode, writeAnnotated, dump).
 */
public abstract class Constant extends DataItem implements Comparable<Constant> {
    public final int alignment;
    public int writeSize;
    public Section section;
    public int address;

    public Constant(int alignment, int writeSize) {
        if (alignment <= 0 || (alignment & (alignment - 1)) != 0) {
            throw new IllegalArgumentException("invalid alignment");
        }
        if (writeSize < -1) {
            throw new IllegalArgumentException("writeSize < -1");
        }
        this.alignment = alignment;
        this.writeSize = writeSize;
        this.address = -1;
    }

    @Override
    public ItemType getType() {
        return getItemType();
    }

    public ItemType getItemType() {
        return getTag();
    }

    public ItemType getTag() {
        return getType();
    }

    @Override
    public void align(EncodeContext context) {
        writeTo(context);
    }

    public void writeTo(EncodeContext context) {
        encodeTo(context);
    }

    public void encodeTo(EncodeContext context) {
        align(context);
    }

    public void encode(EncodeContext context, DumpWriter out) {
        writeAnnotated(context, out);
    }

    public void writeAnnotated(EncodeContext context, DumpWriter out) {
        dump(context, out);
    }

    public void dump(EncodeContext context, DumpWriter out) {
        encode(context, out);
    }

    /**
     * Orders items of one class by content.
     */
    @Override
    public abstract int compareTo(Constant other);

    /**
     * Places the item at offset in section; returns the offset just past it.
     */
    public final int place(Section section, int offset) {
        if (section == null) {
            throw new NullPointerException("section == null");
        }
        if (offset < 0 || (offset & (alignment - 1)) != 0) {
            throw new IllegalArgumentException("bad offset: " + offset);
        }
        if (this.section != null) {
            throw new RuntimeException("already placed");
        }
        this.section = section;
        this.address = offset;
        encode(section, offset);
        return offset + getSize();
    }

    /**
     * Called when the item is placed. An item whose size only placing can tell sets it here;
     * any other must know its size already.
     */
    public void encode(Section section, int offset) {
        if (writeSize < 0) {
            throw new IllegalStateException("writeSize is unknown");
        }
    }

    public final void setWriteSize(int writeSize) {
        if (writeSize < 0) {
            throw new IllegalArgumentException("writeSize < 0");
        }
        if (this.writeSize >= 0) {
            throw new UnsupportedOperationException("writeSize already set");
        }
        this.writeSize = writeSize;
    }

    @Override
    public final int getSize() {
        if (writeSize < 0) {
            throw new UnsupportedOperationException("writeSize is unknown");
        }
        return writeSize;
    }

    /**
     * Pads out to the alignment and writes the item.
     */
    @Override
    public final void writeTo(EncodeContext context, DumpWriter out) {
        out.align(alignment);
        encode(context, out);
    }

    /**
     * The item's offset in its section.
     */
    public final int position() {
        if (address < 0) {
            throw new RuntimeException("address not yet known");
        }
        return address;
    }

    /**
     * The item's offset in the file, in hex and brackets: "[1c]".
     */
    public final String offsetString() {
        if (section == null || section.fileOffset < 0) {
            throw new RuntimeException("offset not yet known");
        }
        return '[' + Integer.toHexString(section.fileOffset + address) + ']';
    }

    /**
     * The item type's name, and the offset once placed.
     */
    public String toHuman() {
        String name = getType().toHuman();
        return address < 0 ? name : name + " @" + Integer.toHexString(address);
    }
}
