/*
 * Holds integer animation resource IDs as public static fields for slide, fade, dialog, focus-view
 * and translate transitions; the fields are not final, so any code can reassign them.
 */
package app.print;

public abstract class AnimRes {

    public static int activity_left_in = 2130837516;
    public static int activity_left_out = 2130837517;
    public static int activity_right_in = 2130837518;
    public static int activity_right_out = 2130837519;
    public static int alpha_in = 2130837520;
    public static int alpha_out = 2130837521;
    public static int anim_dialog_hide_1 = 2130837522;
    public static int anim_dialog_show_1 = 2130837523;
    public static int focusview_show = 2130837540;
    public static int translate_down_current = 2130837545;
    public static int translate_up = 2130837546;
}
