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
}
