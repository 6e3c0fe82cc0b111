/*
 * Compares Comparable values in natural order when order is 0 and in reverse for any other value,
 * with two shared instances that reversed() swaps between.
 */
package app.print;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator NATURAL_ORDER;
    public static final NaturalOrderComparator REVERSE_ORDER;
    public final int order;

    static {
        NaturalOrderComparator comparator = new NaturalOrderComparator(0);
        NaturalOrderComparator comparator2 = new NaturalOrderComparator(1);
        NATURAL_ORDER = comparator;
        REVERSE_ORDER = comparator2;
    }

    public NaturalOrderComparator(int i) {
        this.order = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int iCompareTo;
        // Both branches reject null arguments. The reverse branch swaps the operands, so
        // compare(1, 2) is -1 for NATURAL_ORDER and 1 for REVERSE_ORDER.
        switch (this.order) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                Intrinsics.checkNotNull(comparable, "a");
                Intrinsics.checkNotNull(comparable2, "b");
                iCompareTo = comparable.compareTo(comparable2);
                break;
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                Intrinsics.checkNotNull(comparable3, "a");
                Intrinsics.checkNotNull(comparable4, "b");
                iCompareTo = comparable4.compareTo(comparable3);
                break;
        }
        return iCompareTo;
    }

    @Override
    public final Comparator reversed() {
        // Returns a shared instance instead of wrapping this one, so reversing twice gets back the
        // original constant.
        switch (this.order) {
            case 0:
                return REVERSE_ORDER;
            default:
                return NATURAL_ORDER;
        }
    }
}
