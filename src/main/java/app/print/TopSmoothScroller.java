/*
 * Smooth scroller that aligns the target view's top with the start of the list.
 */
package app.print;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class TopSmoothScroller extends LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The result is milliseconds per pixel: at 400 dpi, each pixel takes 0.25 ms.
        return 100.0F / displayMetrics.densityDpi;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    public TopSmoothScroller(Context context) {
        super(context);
    }
}
