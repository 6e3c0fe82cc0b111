package app.print;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

/**
 * A Handler with an on/off setting (null: not set), as UiHolder keeps for the main looper. Also
 * the vendor settings that ImmersionBar reads besides the standard ones.
 */
public final class OemChecker {
    public final Handler handler;
    public Boolean enabled;

    public OemChecker(Handler handler) {
        this.handler = handler;
    }

    /**
     * EMUI's switch that hides the navigation bar ("navigationbar_is_min").
     */
    public static boolean isNavigationHidden(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0;
    }
}
