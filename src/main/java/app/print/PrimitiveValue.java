/*
 * Wraps one JSON primitive value: a Number, String or Boolean, with Character values stored as
 * one-character strings. setValue validates what goes in, and getNumber and getText read it back.
 * equals and hashCode compare by numeric value, so numbers of different types can match.
 */
package app.print;

import com.google.gson.internal.$Gson$Preconditions;

import java.io.Serializable;
import java.math.BigInteger;

public final class PrimitiveValue extends JsonWritable {

    /**
     * Sixteen entries, primitive and boxed; the loop bound of 16 in setValue matches this length.
     */
    public static final Class[] PRIMITIVE_TYPES = new Class[] {int.class, long.class, short.class, float.class, double.class, byte.class, boolean.class, char.class, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};

    public Serializable value;

    /**
     * A string of digits is never integral, because only Number values are tested; BigInteger
     * counts as integral, BigDecimal does not.
     */
    public static boolean isIntegral(PrimitiveValue primitive) {
        Serializable value = primitive.value;
        boolean integral = false;
        if (value instanceof Number) {
            Number number = primitive.getNumber();
            if (number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte) {
                integral = true;
            }
        }

        return integral;
    }

    public final Number getNumber() {
        Object value = this.value;
        // A string is wrapped in a new StringNumber on each call; a Boolean value fails the Number
        // cast with ClassCastException.
        if (value instanceof String) {
            value = new StringNumber((String) value);
            return (Number) value;
        } else {
            return (Number) value;
        }
    }

    public final String getText() {
        Object value = this.value;
        if (value instanceof Number) {
            return this.getNumber().toString();
        } else if (value instanceof Boolean) {
            return value.toString();
        } else {
            return (String) value;
        }
    }

    public final void setValue(Serializable value) {
        // A Character such as 'a' is stored as the string "a".
        if (value instanceof Character) {
            this.value = String.valueOf(((Character) value).charValue());
        } else {
            boolean valid = true;
            // Numbers and strings pass directly. Any other value is accepted only if one of
            // PRIMITIVE_TYPES is assignable from its class, which among the remaining types admits
            // only Boolean. A null argument reaches getClass and throws NullPointerException.
            if (!(value instanceof Number)) {
                if (!(value instanceof String)) {
                    Class type = value.getClass();
                    Class[] types = PRIMITIVE_TYPES;
                    int i = 0;

                    while (true) {
                        if (i >= 16) {
                            valid = false;
                            break;
                        }

                        if (types[i].isAssignableFrom(type)) {
                            break;
                        }

                        ++i;
                    }
                }
            }

            $Gson$Preconditions.checkArgument(valid);
            this.value = value;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && PrimitiveValue.class == other.getClass()) {
            PrimitiveValue that = (PrimitiveValue) other;
            if (this.value == null) {
                return that.value == null;
            } else {
                // Integer 5 and Long 5 are both integral and compare as 5L, so they are equal.
                if (isIntegral(this) && isIntegral(that)) {
                    return this.getNumber().longValue() == that.getNumber().longValue();
                } else {
                    Object value = this.value;
                    // Integer 5 and Double 5.0 meet here as 5.0 == 5.0, and two NaN values also
                    // count as equal. A String "5" and an Integer 5 fall through to equals on the
                    // raw values and differ.
                    if (value instanceof Number && that.value instanceof Number) {
                        double first = this.getNumber().doubleValue();
                        double second = that.getNumber().doubleValue();
                        return first == second ? true : Double.isNaN(first) && Double.isNaN(second);
                    } else {
                        return value.equals(that.value);
                    }
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (this.value == null) {
            return 31;
        } else {
            long bits;
            if (isIntegral(this)) {
                // Integral values hash by their long value as a double, so Integer 5, Long 5 and
                // Double 5.0, which are equal, produce the same hash.
                bits = Double.doubleToLongBits(this.getNumber().longValue());
            } else {
                Object value = this.value;
                if (!(value instanceof Number)) {
                    return value.hashCode();
                }

                bits = Double.doubleToLongBits(this.getNumber().doubleValue());
            }

            // Folding the high 32 bits into the low ones matches the result of Double.hashCode for
            // the same bits.
            return (int)(bits >>> 32 ^ bits);
        }
    }
}
