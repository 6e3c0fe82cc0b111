package app.print;

import java.math.BigDecimal;

/**
 * This implementation of {@link Number} stores the value lazily, by keeping the string.
 * <p>
 * This class is immutable, and thus thread-safe.
 */
public final class StringNumber extends Number {

    /**
     * The string of the value.
     */
    public final String value;

    /**
     * Creates an instance out of the given string
     *
     * @param value The value
     */
    public StringNumber(String value) {
        this.value = value;
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof StringNumber) {
            String o2 = ((StringNumber) o).value;
            String o1 = value;
            // Equality is textual, so "1" and "1.0" are unequal; hashCode matches this.
            return o1 == o2 || o1.equals(o2);
        }
        return false;
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public int intValue() {
        String v = value;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e1) {
            try {
                // Values past int range but within long keep only the low 32 bits: "4294967297"
                // gives 1.
                long longValue = Long.parseLong(v);
                return (int) longValue;
            } catch (NumberFormatException e2) {
                // Fallthrough
            }

            // Decimal or exponent text goes through BigDecimal, which drops the fraction: "3.9"
            // gives 3. Unparsable text throws NumberFormatException.
            return new BigDecimal(v).intValue();
        }
    }

    @Override
    public long longValue() {
        String v = value;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e1) {
            // This uses the same BigDecimal fallback as intValue, so "2.5" gives 2.
            return new BigDecimal(v).longValue();
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
