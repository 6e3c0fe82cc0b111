package app.print;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a progress indicator's shape for its drawable: the track, and the indicator over the part
 * of it between two fractions.
 */
public abstract class IndicatorDrawer {
    /**
     * The drawable this draws for; the drawable sets it when it takes this drawer.
     */
    public BaseDrawable drawable;

    /**
     * Size of the indicator, in pixels, for the drawable's intrinsic width and height.
     */
    public abstract int getPreferredSize();

    /**
     * Moves and scales the canvas so the shape is drawn at the given grow fraction (1 full size).
     */
    public abstract void adjustCanvas(Canvas canvas, float growFraction);

    public abstract void drawTrack(Canvas canvas, Paint paint);

    /**
     * Fills the indicator from startFraction to endFraction of the track with the given color.
     */
    public abstract void fillIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color);
}
