package app.print;

import android.widget.TextView;

/**
 * String helpers of the print screens and the MQTT topics: concatenation, number texts and
 * reading an integer from a text field.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static String concat(String first, String second) {
        return String.valueOf(first).concat(String.valueOf(second));
    }

    /**
     * prefix followed by value, e.g. "opcode with invalid branchingness: 4".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /**
     * prefix followed by value, under the name CatchingInsn calls.
     */
    public static String concatWithInt(int value, String prefix) {
        return concat(value, prefix);
    }

    /**
     * A builder holding prefix, value and suffix, for callers to append more.
     */
    public static StringBuilder builder(String prefix, Object value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Appends value and suffix to builder and returns the whole text.
     */
    public static String appendToString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends value and suffix to builder and shows the whole text in view.
     */
    public static void appendAndSetText(StringBuilder builder, int value, String suffix, TextView view) {
        view.setText(appendToString(builder, value, suffix));
    }

    /**
     * The integer typed in view; empty or malformed text gives 0.
     */
    public static int getIntValue(TextView view) {
        return Logger.parseInt(view.getText().toString());
    }

    /**
     * Appends value and end to builder and returns the whole text.
     */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * The hash of an enum value held as its ordinal + 1 (ImmersionBar's bar types): the number
     * itself.
     */
    public static int hashInt(int value) {
        return Integer.hashCode(value);
    }

    /**
     * The name of a NavigationBarType held as its ordinal + 1; 0 is "null".
     */
    public static String typeName(int value) {
        return value == 0 ? "null" : com.gyf.immersionbar.NavigationBarType.values()[value - 1].name();
    }

    /**
     * The ordinal of an enum value held as its ordinal + 1; 0 stands for null, which has none.
     */
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
