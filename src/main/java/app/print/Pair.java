/*
 * Immutable, serializable pair of two nullable values, with equality, hashing and text built from
 * both components in order.
 */
package app.print;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pair
 */
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Pair)) {
            return false;
        } else {
            Pair pair = (Pair) obj;
            // Pairs are equal when first and then second each match by Intrinsics.areEqual.
            return !Intrinsics.areEqual(this.first, pair.first) ? false : Intrinsics.areEqual(this.second, pair.second);
        }
    }

    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        // A null component contributes 0. For example, hashes 2 and 5 give 2*31+5=67, and (null,
        // x) hashes to x's hash alone.
        int hash = (obj == null ? 0 : obj.hashCode()) * 31;
        obj = this.second;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hash + i;
    }

    public final String toString() {
        // Components are shown in order; for example, ("a", null) renders as "(a, null)".
        return "(" + first + ", " + second + ")";
    }
}
