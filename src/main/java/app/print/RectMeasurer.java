package app.print;

import android.graphics.RectF;

/**
 * Reduces a rectangle to one float. Each implementation decides what is measured.
 */
public interface RectMeasurer {
    /**
     * Returns a value measured from the given bounds.
     *
     * @param rect the bounds to measure.
     */
    float measure(final RectF rect);
}
