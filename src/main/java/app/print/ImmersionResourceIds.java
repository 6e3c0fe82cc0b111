/*
 * Keeps resource ids as public static ints that are not final, so any code may reassign them.
 */
package app.print;

public abstract class ImmersionResourceIds {
    public static int action_bar_container = 2131230781;
    public static int immersion_navigation_bar_view = 2131231001;
    public static int immersion_status_bar_view = 2131231002;

    public static int immersion_dialog_auto_destroy = 2131230999;

    public static int immersion_fits_layout_overlap = 2131231000;
}
