/*
 * Represents a list of types as a pool constant that is interned, written out in binary form and
 * ordered against other type lists. encodeTo must run before dump, because dump looks up each
 * type's index in the pool that encodeTo fills. compareTo and hashCode both work over the types'
 * descriptors, so two lists with the same descriptors in the same order compare as 0 and hash
 * alike.
 */
package app.print;

import com.android.dx.dex.file.ItemType;
import com.android.dx.util.Hex;

public final class TypeListConstant extends Constant{
    public final Parcelable2 types;

    public TypeListConstant(Parcelable2 types) {
        // The size is a 4-byte count plus 2 bytes per type, matching what dump writes; three types
        // give 3*2+4 = 10 bytes.
        super(4, (((ArrayBase) types).elements.length*2+4));
        this.types = types;
    }

    @Override
    public void encodeTo(EncodeContext encodeContext) {
        ConstantPool pool = encodeContext.pool;
        Parcelable2 types = this.types;
        int length = ((ArrayBase) types).elements.length;


        for (int i = 0; i < length; i++) {
            pool.intern(types.getType(i));
        }
    }

    @Override
    public void dump(EncodeContext encodeContext, DumpWriter writer) {

        ConstantPool pool = encodeContext.pool;
        Parcelable2 types = this.types;
        int length = ((ArrayBase) types).elements.length;

        // Annotations are added only when the writer asks for them, and they come before the
        // bytes. Their widths of 0, 4 and 2 line up with the header, the count and each index.
        if (writer.annotates()) {
            writer.annotate(0, offsetString() + " type_list");
            writer.annotate(4, "  size: ".concat(Hex.u4(length)));

            for (int i = 0; i < length; i++) {
                DataType type = types.getType(i);
                writer.annotate(2, "  " + Hex.u2(pool.indexOf(type)) +
                    " // " + type.displayName());
            }
        }


        writer.writeInt(length);

        for (int i = 0; i < length; i++) {
            writer.writeShort(pool.indexOf(types.getType(i)));
        }
    }

    @Override
    public ItemType getTag() {
        return ItemType.TYPE_TYPE_LIST;
    }

    @Override
    public int compareTo(Constant other) {
        // other must be a TypeListConstant, or the cast throws ClassCastException.
        TypeListConstant ocst = (TypeListConstant) other;
        Parcelable2 otherTypes = ocst.types;
        PatternSet empty = PatternSet.EMPTY;

        Parcelable2 types = this.types;
        int length = ((ArrayBase) types).elements.length;
        int otherLength = ((ArrayBase) otherTypes).elements.length;
        int minLength = Math.min(length, otherLength);

        for (int i = 0; i < minLength; i++) {
            DataType type = types.getType(i);
            DataType otherType = otherTypes.getType(i);
            int compare = type.descriptor.compareTo(otherType.descriptor);

            if (compare != 0) {
                return compare;
            }
        }

        // When the shared prefix is equal, the shorter list sorts first, e.g. [I] before [I, J].
        if (length == otherLength) {
            return 0;
        } else if (length < otherLength) {
            return -1;
        }

        return 1;
    }

    @Override
    public int hashCode() {
        PatternSet empty = PatternSet.EMPTY;
        Parcelable2 types = this.types;
        int length = ((ArrayBase) types).elements.length;
        int result = 0;

        for (int i = 0; i < length; i++) {
            // This is a polynomial hash: two descriptors with hashes a and b give a*31 + b.
            result = result * 31 + types.getType(i).descriptor.hashCode();
        }

        return result;
    }
}
