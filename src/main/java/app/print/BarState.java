package app.print;

/**
 * How the system's navigation bar is set up (ImmersionBar's GestureUtils.GestureBean, which is
 * package-private there): whether gestures replace it, and its kind as NavigationBarType's
 * ordinal + 1 (0 for none).
 */
public final class BarState {
    /**
     * The navigation bar is hidden behind gesture navigation.
     */
    public boolean hideNavBar;

    /**
     * The navigation bar must still be checked for, even with gestures on.
     */
    public boolean translucentNavBar = true;

    public boolean gestureNavigation;

    public int navigationBarType;
}
