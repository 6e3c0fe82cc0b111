/*
 * IntValue subclass tagged DataType.CHAR. valueString gives the decimal value, and toString gives
 * it both as hex through Hex.u2 and as decimal.
 */
package app.print;

import com.android.dx.util.Hex;

public final class CharValue extends IntValue {
    public static final CharValue ZERO = new CharValue(0);
    
    public CharValue(int value) {
        super(value);
    }
    
    @Override
    public final DataType getType() {
        return DataType.CHAR;
    }
    
    @Override
    public final String valueString() {
        return Integer.toString(value);
    }
    
    @Override
    public final String typeName() {
        return "char";
    }
    
    public final String toString() {
        int val = value;
        // For value 65 this yields "char{0x0041 / 65}".
        return "char{0x" + Hex.u2(val) + " / " + val + "}";
    }
}
