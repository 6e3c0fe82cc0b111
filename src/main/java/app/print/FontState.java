package app.print;

import android.graphics.Typeface;

/**
 * A text appearance's font as it loads: textStyle (Typeface.BOLD, ITALIC, ...) is applied to the
 * font retrieved; fontResolved turns true once the request has finished, found or not.
 */
public final class FontState {
    public final int textStyle;
    public Typeface font;
    public boolean fontResolved;

    public FontState(int textStyle) {
        this.textStyle = textStyle;
    }
}
