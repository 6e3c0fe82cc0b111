package app.print;

import java.util.BitSet;

/**
 * Fixed-size list of {@link RegisterSpec}s.
 */
public final class TypeList extends ArrayBase implements TypeProvider {
    public static final TypeList EMPTY = new TypeList(0);

    /**
     * Returns a {@code TypeList} instance representing the given
     * single element.
     *
     * @param spec {@code non-null;} the RegisterSpec as the only element
     * @return {@code non-null;} an appropriately-constructed instance
     */
    public static TypeList of(RegisterSpec spec) {
        // Holds exactly one element.
        TypeList result = new TypeList(1);
        result.set(0, spec);
        return result;
    }

    /**
     * Returns a {@code TypeList} instance representing the given
     * two-element list.
     *
     * @param spec0 {@code non-null;} the first element of the list
     * @param spec1 {@code non-null;} the second element of the list
     * @return {@code non-null;} an appropriately-constructed instance
     */
    public static TypeList of(RegisterSpec spec0, RegisterSpec spec1) {
        TypeList result = new TypeList(2);
        result.set(0, spec0);
        result.set(1, spec1);
        return result;
    }

    /**
     * Constructs an instance with the given size.
     *
     * @param size the size of the list
     */
    public TypeList(int size) {
        super(size);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataType getType(int n) {
        // Throws NullPointerException when the register's type info has no data type.
        DataType type = ((RegisterSpec) get(n)).typeInfo.getDataType();
        if (type == null) throw new NullPointerException();
        return type;
    }

    /**
     * Returns a copy in which the registers not set in {@code unusedRegisters}
     * are renumbered consecutively from 0. If {@code hasUnusedResults} is
     * true, the first register does not take up a number.
     *
     * @return an appropriately-constructed instance
     */
    public final TypeList removeSkipped(boolean hasUnusedResults, BitSet unusedRegisters) {
        // Example with widths 1, 2, 1, none skipped and hasUnusedResults false: the indices become
        // 0, 1 and 3. With hasUnusedResults true they become 0, 0 and 2.
        Object[] values = this.values;
        int n = values.length;
        // Optimize the common case.
        if (n == 0) return this;

        // An empty list returns this. Otherwise the result is a new list of the same length.
        TypeList result = new TypeList(values.length);

        for (int i = 0, ansIdx = 0; i < n; i++) {
            RegisterSpec spec = (RegisterSpec) get(i);
            // A null bit set means no register is skipped. A skipped entry is copied with its
            // index unchanged and does not advance the count.
            if ((unusedRegisters == null) || !unusedRegisters.get(i)) {
                if (spec.index != ansIdx) {
                    spec = RegisterSpec.withIndex(ansIdx, spec.typeInfo);
                }
                if (!hasUnusedResults) {
                    // width() is the width of spec value.
                    ansIdx += spec.width();
                }
            }
            result.set(i, spec);
            // The unused-result rule applies only to the first entry, even when that entry is
            // skipped.
            hasUnusedResults = false;
        }

        // The copy becomes immutable if the source is immutable.
        if (!mutable) result.mutable = false;
        return result;
    }

    /**
     * Returns a variant of this instance in which the register numbers
     * have all been increased by a constant amount.
     *
     * @param delta the amount to increase the register number by
     * @return {@code non-null;} the mapped instance
     */
    public final TypeList offsetAll(int delta) {
        Object[] values = this.values;
        int n = values.length;
        // Optimize the common case.
        if (n == 0) return this;

        TypeList result = new TypeList(values.length);

        for (int i = 0; i < n; i++) {
            RegisterSpec spec = (RegisterSpec) get(i);
            // A delta of 0 copies each spec unchanged. With delta 3, indices 0 and 2 become 3 and
            // 5.
            if ((delta != 0) && (spec.index + delta != spec.index)) {
                spec = RegisterSpec.withIndex(spec.index + delta, spec.typeInfo);
            }

            result.set(i, spec);
        }

        if (!mutable) result.mutable = false;
        return result;
    }

}
