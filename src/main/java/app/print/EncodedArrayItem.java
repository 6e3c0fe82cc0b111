/*
 * Wraps an ArrayConstant as an encoded-array item in a dex file section. encode must run before a
 * non-annotating writeAnnotated, because it serializes the array once and caches the exact bytes
 * and write size. Annotated output instead encodes the array again with notes, and ordering and
 * hashing both follow the wrapped array.
 */
package app.print;

import com.android.dx.dex.file.ItemType;

public final class EncodedArrayItem extends Constant {
    public final ArrayConstant array;
    public byte[] encodedBytes;

    public EncodedArrayItem(ArrayConstant array) {
        super(1, -1);
        this.array = array;
        this.encodedBytes = null;
    }

    @Override
    public final void writeTo(EncodeContext context) {
        BinaryImage.addContents(context, this.array);
    }

    @Override
    public final ItemType getItemType() {
        return ItemType.TYPE_ENCODED_ARRAY_ITEM;
    }

    @Override
    public final int compareTo(Constant constant) {
        // The cast means only another EncodedArrayItem may be compared; other Constant subclasses
        // raise ClassCastException.
        EncodedArrayItem encodedArrayItem = (EncodedArrayItem) constant;
        return this.array.compareValues(encodedArrayItem.array);
    }

    @Override
    public final int hashCode() {
        return this.array.hashCode();
    }

    @Override
    public final void encode(Section section, int i) {
        DumpWriter dumpWriter = new DumpWriter();
        new BinaryImage(section.context, dumpWriter).writeArray(this.array, false);
        int size = dumpWriter.size;
        byte[] bytes = new byte[size];
        // Copies only the first size bytes, because the writer's buffer can be longer than what
        // was written.
        System.arraycopy(dumpWriter.data, 0, bytes, 0, size);
        this.encodedBytes = bytes;
        setWriteSize(size);
    }

    @Override
    public final void writeAnnotated(EncodeContext context, DumpWriter dumpWriter) {
        if (!dumpWriter.annotates()) {
            dumpWriter.write(this.encodedBytes);
        } else {
            dumpWriter.annotate(0, offsetString() + " encoded array");
            new BinaryImage(context, dumpWriter).writeArray(this.array, true);
        }
    }
}
