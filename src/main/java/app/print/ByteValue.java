/*
 * An IntValue tagged as the byte data type, with one shared ZERO instance. getValueString gives
 * plain decimal, while toString shows hex and decimal together.
 */
package app.print;

import com.android.dx.util.Hex;

public final class ByteValue extends IntValue {
    public static final ByteValue ZERO = new ByteValue(0);

    public ByteValue(int i) {
        super(i);
    }

    @Override
    public final String getTypeName() {
        return "byte";
    }

    @Override
    public final DataType getDataType() {
        return DataType.BYTE;
    }

    @Override
    public final String getValueString() {
        return Integer.toString(this.value);
    }

    @Override
    public final String toString() {
        int i = this.value;
        StringBuilder stringBuilder = new StringBuilder("byte{0x");
        // Hex.u1 gives two hex digits for the low byte; for value 10 the result is "byte{0x0a /
        // 10}".
        stringBuilder.append(Hex.u1(i));
        stringBuilder.append(" / ");
        stringBuilder.append(i);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
