package app.print;

public abstract class MessageUtils {
    /**
     * For example (3, 2, "index: ", ", size: ") gives "index: 3, size: 2".
     */
    public static String build(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }
}
