package app.print;

/**
 * A register: its number ({@link #index}) and the type of the value it holds. Instances are
 * interned CacheSlots, made through {@link #withIndex}.
 */
public abstract class RegisterSpec {
    public final int index;
    public final Handle typeInfo;

    RegisterSpec(int index, Handle typeInfo) {
        if (index < 0) {
            throw new IllegalArgumentException("index < 0");
        }
        if (typeInfo == null) {
            throw new NullPointerException("typeInfo == null");
        }
        this.index = index;
        this.typeInfo = typeInfo;
    }

    /**
     * The register numbered index that holds a value of the given type.
     */
    public static RegisterSpec withIndex(int index, Handle typeInfo) {
        return CacheSlot.intern(index, typeInfo);
    }

    /**
     * The number of registers the value takes: 2 for long and double, else 1.
     */
    public final int width() {
        return typeInfo.getDataType().width();
    }

    @Override
    public String toString() {
        return "v" + index + ":" + typeInfo.getDataType().toHuman();
    }
}
