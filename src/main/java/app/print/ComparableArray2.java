/*
 * Array whose compareTo orders instances lexicographically. Elements are compared pairwise as
 * SortableItem2 up to the shorter length, and the first nonzero result wins. If one array is a
 * prefix of the other, the shorter sorts first, so [a, b] comes before [a, b, c].
 */
package app.print;

import androidx.annotation.NonNull;

/**
 * 可比较的数组
 */
public final class ComparableArray2 extends ArrayBase<Object> implements Comparable<ComparableArray2> {
    public static final ComparableArray2 EMPTY = new ComparableArray2(0);

    public ComparableArray2(int size) {
        super(size);
    }

    @Override
    public int compareTo(@NonNull ComparableArray2 o) {
        if (this == o) return 0;

        int m = values.length;
        int n = o.values.length;
        for (int i = 0, size = Math.min(m, n); i < size; i++) {
            SortableItem2 a = (SortableItem2) get(i);
            SortableItem2 b = (SortableItem2) o.get(i);
            int x = a.compareTo(b);
            if (x != 0) {
                return x;
            }
        }

        if (m < n) {
            return -1;
        } else if (m > n) {
            return 1;
        }
        return 0;
    }

}
