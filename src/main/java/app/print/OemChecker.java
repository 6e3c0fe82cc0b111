package app.print;

import android.content.Context;
import android.provider.Settings;

/**
 * Vendor settings that ImmersionBar reads besides the standard ones.
 */
public final class OemChecker {
    private OemChecker() {
    }

    /**
     * EMUI's switch that hides the navigation bar ("navigationbar_is_min").
     */
    public static boolean isNavigationHidden(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0;
    }
}
