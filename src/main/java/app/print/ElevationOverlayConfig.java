package app.print;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/**
 * 浮层配置信息
 */
public final class ElevationOverlayConfig {
    public final float density;

    /**
     * Whether the theme enables the elevation overlay.
     */
    public final boolean elevationOverlayEnabled;

    /**
     * The theme's elevation overlay color, or 0 if it is not set.
     */
    public final int elevationOverlayColor;

    /**
     * The theme's colorSurface, or 0 if it is not set.
     */
    public final int colorSurface;

    public ElevationOverlayConfig(Context context) {
        TypedValue value = MaterialAttributes.resolve(context,
                R.attr.elevationOverlayEnabled);
        int colorValue;
        // The overlay counts as enabled only if the attribute resolves, is of boolean type and is
        // non-zero. A missing attribute means disabled.
        boolean result = value != null
                && value.type == TypedValue.TYPE_INT_BOOLEAN
                && value.data != 0;
        elevationOverlayEnabled = result;

        value = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        // An unresolved attribute leaves the color at 0.
        colorValue = value != null ? value.data : 0;
        elevationOverlayColor = colorValue;

        value = MaterialAttributes.resolve(context, R.attr.colorSurface);
        colorValue = value != null ? value.data : 0;
        colorSurface = colorValue;

        // Density is captured once here and does not follow later configuration changes.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float scale = displayMetrics.density;

        density = scale;
    }
}
