package app.print;

/**
 * A constant held in 64 bits (long, or a double's bit pattern).
 */
public abstract class LongValue extends ForwardingItem {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    public abstract DataType getType();

    @Override
    public final DataType getDataType() {
        return getType();
    }

    /**
     * The value as text.
     */
    public abstract String valueString();

    @Override
    public String describeName() {
        return valueString();
    }

    @Override
    public String getSortKey() {
        return typeName() + ":" + valueString();
    }

    /**
     * Orders by the 64 bits as a signed number; other is of this class.
     */
    @Override
    public int compareSameClass(SortableItem2 other) {
        return Long.compare(value, ((LongValue) other).value);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && getClass() == other.getClass() && value == ((LongValue) other).value;
    }

    @Override
    public int hashCode() {
        return (int) value ^ (int) (value >> 32);
    }
}
