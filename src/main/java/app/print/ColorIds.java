/*
 * Holds a fixed int id for each named color as a static field. The class has no methods, so the
 * values are read directly as ColorIds.name. The fields are not final and can be reassigned at run
 * time.
 */
package app.print;

public abstract class ColorIds {
    public static int black = 0x7f050021;

    public static int end_color = 0x7f05005e;

    public static int gray_bj_color = 0x7f050063;

    public static int light_click_color = 0x7f050066;

    public static int light_color = 0x7f050067;

    public static int line_color = 0x7f050068;

    public static int purple_200 = 0x7f0500ca;

    public static int purple_500 = 0x7f0500cb;

    public static int purple_700 = 0x7f0500cc;

    public static int start_color = 0x7f0500d4;

    public static int status_bar_color = 0x7f0500d5;

    public static int teal_200 = 0x7f0500dc;

    public static int teal_700 = 0x7f0500dd;

    public static int white = 0x7f0500e2;

    public static int white_press = 0x7f0500e3;
}
