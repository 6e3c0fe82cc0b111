/*
 * Dex string data item that writes the UTF-16 length as unsigned LEB128, then the encoded bytes
 * held by StringData, then a zero terminator. Items are ordered by StringData.compareByClass and
 * need no alignment padding.
 */
package app.print;

import com.android.dex.Leb128;
import com.android.dx.dex.file.ItemType;
import com.android.dx.util.Hex;

public final class StringDataItem extends Constant {
    public final StringData value;

    public StringDataItem(StringData data) {
        // Size is the LEB128 length of the UTF-16 count, plus the byte count, plus one for the
        // terminator. Example: 5 characters stored in 5 bytes gives 1 + 5 + 1 = 7.
        super(1, Leb128.unsignedLeb128Size(data.string.length()) + data.bytes.limit +1);
        this.value=data;
    }

    @Override
    public final ItemType getType() {
        return ItemType.TYPE_STRING_DATA_ITEM;
    }

    @Override
    public final int compareTo(Constant constant) {
        StringDataItem item=(StringDataItem) constant;
        StringData string=this.value;
        StringData otherString=item.value;
        return string.compareByClass(otherString);
    }

    @Override
    public final void align(EncodeContext context) {

    }

    @Override
    public final void encode(EncodeContext context, DumpWriter writer) {
        StringData data=this.value;
        ByteArrayBuffer buffer=data.bytes;
        int len=data.string.length();

        // The annotations cover the same ranges that are written next: the LEB128 length first,
        // then the bytes and the terminator together.
        if (writer.annotates()) {
            writer.annotate(Leb128.unsignedLeb128Size(len), "utf16_size: ".concat(Hex.u4(len)));
            writer.annotate(buffer.limit + 1, data.toQuoted());
        }
        writer.writeUleb128(len);
        int limit = buffer.limit;
        int cursor = writer.cursor;
        int newPosition = limit + cursor;

        // A stretchy writer grows to fit; a fixed one fails through DumpWriter.throwBounds when
        // the bytes would run past its end.
        if (writer.stretchy) {
            writer.ensureCapacity(newPosition);
        }else if (newPosition > writer.data.length){
            DumpWriter.throwBounds();
            throw null;
        }
        byte[] out = writer.data;
        if (out.length - cursor < buffer.limit) {
            throw new IndexOutOfBoundsException("(out.length - offset) < size()");
        }
        System.arraycopy(buffer.data, 0, out, cursor, buffer.limit);
        // The bytes were copied straight into the writer's array, so the cursor is moved by hand
        // before writeByte adds the terminator.
        writer.cursor = newPosition;
        writer.writeByte(0);
    }
}
