package app.print;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.gyf.immersionbar.NavigationBarType;

/**
 * Reads the navigation bar setup from the system settings, as ImmersionBar's GestureUtils does.
 */
public final class BarStateUtil {
    private BarStateUtil() {
    }

    /**
     * Settings.Secure "navigation_mode": 0 three buttons, 1 two buttons, 2 gestures. Without a
     * content resolver the bar counts as classic buttons.
     */
    public static BarState getBarState(Context context) {
        BarState state = new BarState();
        NavigationBarType type = NavigationBarType.CLASSIC;
        ContentResolver resolver = context.getContentResolver();
        if (resolver != null) {
            int mode = Settings.Secure.getInt(resolver, "navigation_mode", 0);
            if (mode == 1) {
                type = NavigationBarType.DOUBLE;
            } else if (mode == 2) {
                type = NavigationBarType.GESTURES;
                state.gestureNavigation = true;
                state.hideNavBar = true;
                state.translucentNavBar = false;
            }
        }
        state.navigationBarType = type.ordinal() + 1;
        return state;
    }
}
