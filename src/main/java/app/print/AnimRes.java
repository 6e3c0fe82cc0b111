package app.print;

/**
 * The fields are not final, so readers get the current value rather than an inlined constant.
 */
public abstract class AnimRes {

    public static int activity_left_in = 2130771980;
    public static int activity_left_out = 2130771981;
    public static int activity_right_in = 2130771982;
    public static int activity_right_out = 2130771983;
    public static int alpha_in = 2130771984;
    public static int alpha_out = 2130771985;
    public static int anim_dialog_hide_1 = 2130771986;
    public static int anim_dialog_show_1 = 2130771987;
    public static int focusview_show = 2130772004;
    public static int translate_down_current = 2130772009;
    public static int translate_up = 2130772010;
}
