package app.print;

/**
 * A constant held in 32 bits (byte, char, ...). Subclasses name their type, type name and value
 * text under either of the two names each has here, and override one of each pair.
 */
public abstract class IntValue extends ForwardingItem {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    public DataType getType() {
        return getDataType();
    }

    @Override
    public DataType getDataType() {
        return getType();
    }

    @Override
    public String typeName() {
        return getTypeName();
    }

    public String getTypeName() {
        return typeName();
    }

    /**
     * The value as text, e.g. "65".
     */
    public String valueString() {
        return getValueString();
    }

    public String getValueString() {
        return valueString();
    }

    @Override
    public String describeName() {
        return valueString();
    }

    @Override
    public String getSortKey() {
        return typeName() + ":" + valueString();
    }

    /**
     * Orders by value; other is of this class.
     */
    @Override
    public int compareSameClass(SortableItem2 other) {
        return Integer.compare(value, ((IntValue) other).value);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && getClass() == other.getClass() && value == ((IntValue) other).value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
