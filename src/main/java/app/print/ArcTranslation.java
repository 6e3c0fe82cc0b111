/*
 * Builds a corner path that cuts straight across the corner rather than curving.
 */
package app.print;

import com.google.android.material.shape.ShapePath;

public final class ArcTranslation extends ObjectAllocatorBase {
    @Override // app.print.ObjectAllocatorBase
    public final void buildPath(ShapePath arcPath, float scale, float size) {
        arcPath.reset(0.0f, size * scale, 180.0f, 90.0f);
        double radians = Math.toRadians(90.0f);
        // With r = size × scale, sin 90° is 1 and sin 0° is 0, so the line runs from the start
        // point (0, r) to (r, 0); for example, size 10 and scale 0.5 give (0, 5) to (5, 0).
        arcPath.lineTo((float) (Math.sin(radians) * size * scale), (float) (Math.sin(Math.toRadians(0.0f)) * size * scale));
    }
}
