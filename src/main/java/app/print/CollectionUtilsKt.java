package app.print;

import java.util.List;

public abstract class CollectionUtilsKt extends ColorUtils2 {
    public static List listOf(Object... elements) {
        ArgChecks.checkNotNull(elements, "elements");
        // No elements gives the shared empty list.
        return elements.length > 0 ? ArrayHelpers.asList(elements) : EmptyLists.EMPTY;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static int getLastIndex(List list) {
        // An empty list gives -1.
        return list.size() - 1;
    }
}
