/*
 * Turns system UI visibility flags into a status/navigation visibility pair and forwards a change
 * to the immersion-bar object only when the pair differs from the one it last saw.
 */
package app.print;

import android.view.View;
import android.view.ViewGroup;

public final class BarStateHelper {
    public View contentView;
    public final com.gyf.immersionbar.a immersionBar;
    public Boolean lastFullScreen = null;
    public Boolean lastNavHidden = null;
    public final ViewGroup decorView;

    public BarStateHelper(com.gyf.immersionbar.a immersionBar) {
        this.immersionBar = immersionBar;
        this.decorView = (ViewGroup) immersionBar.d.getDecorView();
    }

    public final void applyState(boolean statusVisible, boolean navVisible) {
        Boolean bool = this.lastFullScreen;
        // The first call always goes through, since both cached values start as null; after that,
        // repeating the same pair is a no-op.
        if (bool != null && this.lastNavHidden != null && bool.booleanValue() == statusVisible && this.lastNavHidden.booleanValue() == navVisible) {
            return;
        }
        this.lastFullScreen = Boolean.valueOf(statusVisible);
        this.lastNavHidden = Boolean.valueOf(navVisible);
        this.immersionBar.o(navVisible);
    }

    public final void updateBarState(int i) {
        // Bit 4 is View.SYSTEM_UI_FLAG_FULLSCREEN and 1024 the window's FLAG_FULLSCREEN. The
        // status bar counts as visible only when neither is set, and navigation when bit 2
        // (HIDE_NAVIGATION) is clear. For example, flags 6 give (false, false).
        boolean fullScreenUi = (i & 4) != 0;
        boolean fullScreenWindow = (this.immersionBar.d.getAttributes().flags & 1024) != 0;
        applyState(!fullScreenUi && !fullScreenWindow, (i & 2) == 0);
    }
}
