/*
 * Holds the path, paints and colors for drawing a shadow. There are three tones of one base color
 * that differ only in alpha, plus gradient color and stop arrays.
 */
package app.print;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    /**
     * These static arrays are shared by every instance. The color arrays start zeroed here and
     * match the stop arrays in length: three for the radial gradient and four for the linear one.
     */
    public static final int[] radialColors = new int[3];
    public static final float[] radialStops = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] linearColors = new int[4];
    public static final float[] linearStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final int DARK_SHADOW_COLOR;
    public final int LIGHT_SHADOW_COLOR;
    public final Paint clearPaint;
    public final Paint fillPaint;
    public final int MEDIUM_SHADOW_COLOR;
    public final Path shadowPath;

    public ShadowPaints() {
        this.shadowPath = new Path();
        this.clearPaint = new Paint();
        this.fillPaint = new Paint();
        // Alpha 68, 20 and 0 out of 255 give dark, medium and fully transparent shades.
        this.DARK_SHADOW_COLOR = ColorUtils.setAlphaComponent(-16777216, 68);
        this.MEDIUM_SHADOW_COLOR = ColorUtils.setAlphaComponent(-16777216, 20);
        this.LIGHT_SHADOW_COLOR = ColorUtils.setAlphaComponent(-16777216, 0);
        this.fillPaint.setColor(this.DARK_SHADOW_COLOR);
        this.clearPaint.setColor(0);
        this.cornerPaint = new Paint(4);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        // edgePaint is copied from cornerPaint after its style is set, so it starts with the same
        // flags and FILL style but can be changed on its own.
        this.edgePaint = new Paint(this.cornerPaint);
    }
}
