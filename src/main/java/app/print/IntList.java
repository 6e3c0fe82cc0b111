/*
 * Growable list of ints that records whether its values were added in non-decreasing order. The
 * mutable flag from the Freezable base is checked before add and set change anything, and EMPTY is
 * built with that flag cleared.
 */
package app.print;

public final class IntList extends Freezable {
    public static final IntList EMPTY;
    public int size;
    /**
     * Stays true only while each added value is at least the previous one; any set clears it.
     */
    public boolean sorted;
    public int[] values;

    static {
        IntList intList = new IntList(0);
        EMPTY = intList;
        intList.mutable = false;
    }

    public IntList(int i) {
        super(true);
        try {
            this.values = new int[i];
            this.size = 0;
            this.sorted = true;
        } catch (NegativeArraySizeException unused) {
            throw new IllegalArgumentException("size < 0");
        }
    }

    public final void add(int i) {
        checkMutable();
        int size = this.size;
        int[] values = this.values;
        if (size == values.length) {
            // Growth example: a full list with 0 slots grows to 10, and one with 10 slots grows to
            // 25.
            int[] grown = new int[((size * 3) / 2) + 10];
            System.arraycopy(values, 0, grown, 0, size);
            this.values = grown;
        }
        int[] current = this.values;
        int index = this.size;
        this.size = index + 1;
        current[index] = i;
        if (this.sorted && index > 0) {
            this.sorted = i >= current[index + (-1)];
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntList)) {
            return false;
        }
        IntList intList = (IntList) obj;
        // Lists with the same values can still differ here, because set clears sorted even when
        // the order is kept.
        if (this.sorted != intList.sorted) {
            return false;
        }
        int i = this.size;
        if (i != intList.size) {
            return false;
        }
        for (int index = 0; index < i; index++) {
            if (this.values[index] != intList.values[index]) {
                return false;
            }
        }
        return true;
    }

    public final int get(int i) {
        if (i >= this.size) {
            throw new IndexOutOfBoundsException("n >= size()");
        }
        try {
            return this.values[i];
        } catch (ArrayIndexOutOfBoundsException unused) {
            // Only a negative index reaches this catch, because indexes at or above size were
            // rejected above.
            throw new IndexOutOfBoundsException("n < 0");
        }
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (int index = 0; index < this.size; index++) {
            // Example: {1, 2} hashes to 1 * 31 + 2 = 33.
            i = (i * 31) + this.values[index];
        }
        return i;
    }

    public final void set(int i, int value) {
        checkMutable();
        if (i >= this.size) {
            throw new IndexOutOfBoundsException("n >= size()");
        }
        try {
            this.values[i] = value;
            this.sorted = false;
        } catch (ArrayIndexOutOfBoundsException unused) {
            // After the size check above, only a negative index can fail the write.
            if (i < 0) {
                throw new IllegalArgumentException("n < 0");
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.size * 5) + 10);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(this.values[i]);
        }
        sb.append('}');
        return sb.toString();
    }
}
