/*
 * Static wrappers over StaticLayout.Builder. obtainBuilder always starts the layout at character 0
 * and ends it at end, and setMaxLines forwards a line cap to the builder.
 */
package app.print;

import android.text.StaticLayout;
import android.text.TextPaint;

public abstract class StaticLayoutCompat {
    public static StaticLayout.Builder obtainBuilder(CharSequence text, int end, TextPaint textPaint,
                                                     int width) {
        return StaticLayout.Builder.obtain(text, 0, end, textPaint, width);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }
}
