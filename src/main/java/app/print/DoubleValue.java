/*
 * LongValue subclass whose long holds the raw IEEE 754 bits of a double, so the constructor takes
 * bits and not a number. valueString and toString convert the bits back to a double.
 */
package app.print;

import com.android.dx.util.Hex;

public final class DoubleValue extends LongValue {
    /**
     * Stores the bit pattern of 0.0, which is the value -0.0 does not share.
     */
    public static final DoubleValue ZERO = new DoubleValue(Double.doubleToLongBits(0.0d));
    
    static {
        Double.doubleToLongBits(1.0d);
    }
    
    public DoubleValue(long value) {
        super(value);
    }
    
    @Override
    public final DataType getType() {
        return DataType.DOUBLE;
    }
    
    @Override
    public final String valueString() {
        return Double.toString(Double.longBitsToDouble(value));
    }
    
    @Override
    public final String typeName() {
        return "double";
    }
    
    public final String toString() {
        long bits = value;
        // Bits 0x3ff0000000000000 print as "double{0x3ff0000000000000 / 1.0}", with Hex.u8 giving
        // 16 hex digits.
        return "double{0x" + Hex.u8(bits) + " / " + Double.longBitsToDouble(bits) + "}";
    }
}
