package app.print;

/**
 * A class named as a constant, e.g. the class that declares a field or method. Handlers of the
 * same priority (PriorityHandler) are ordered by it.
 */
public final class Handler2 {
    public final DataType classType;

    public Handler2(DataType classType) {
        if (classType == null) {
            throw new NullPointerException("classType == null");
        }
        this.classType = classType;
    }

    /**
     * The class's type, under the name ReferenceCounter reads it by.
     */
    public DataType getType() {
        return classType;
    }

    /**
     * Negative, zero or positive as this class's type sorts before, with or after other's.
     */
    public int compareWith(Handler2 other) {
        return classType.compareTo(other.classType);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Handler2 && classType.equals(((Handler2) other).classType);
    }

    @Override
    public int hashCode() {
        return classType.hashCode();
    }

    @Override
    public String toString() {
        return "type{" + classType.toHuman() + "}";
    }
}
