/*
 * Re-exports the immersion status and navigation bar view resource ids as constants.
 */
package app.print;

public abstract class ImmersionBarIds {
    public static final int immersionNavigationBarViewId = ImmersionResourceIds.immersion_navigation_bar_view;
    public static final int immersionStatusBarViewId = ImmersionResourceIds.immersion_status_bar_view;
}
