/*
 * Small list helpers: listOf wraps non-empty varargs as a list backed by the array and returns the
 * shared empty list otherwise, and getLastIndex gives size minus one, which is -1 for an empty
 * list.
 */
package app.print;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class CollectionUtilsKt extends ColorUtils2 {
    public static List listOf(Object... elements) {
        Intrinsics.checkNotNull(elements, "elements");
        return elements.length > 0 ? ArraysKt.asList(elements) : CollectionsKt.emptyList();
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static int getLastIndex(List list) {
        return list.size() - 1;
    }
}
