/*
 * Holds a flat table of named integer constants, grouped only by blank lines, so that other code
 * can refer to each value by name. The class is abstract and declares nothing but fields, so it is
 * only used statically. All 42 values are distinct, so comparing an id against these fields
 * matches at most one name.
 */
package app.print;

public abstract class DrawableIds {
    /**
     * Each field is static but not final, so one shared copy is read at use time. An assignment
     * anywhere changes the value that every later reader sees, and none of these fields can serve
     * as a switch case label.
     */
    public static int rb_button = 2131165375;
    public static int ck_color = 2131165299;
    public static int indicator_select = 2131165333;
    public static int indicator_unselect = 2131165334;

    public static int et_bj = 2131165316;
    public static int et_custom_bj = 2131165317;

    public static int but_renew = 2131165294;
    public static int bt_captcha_color = 2131165273;
    public static int but_select = 2131165295;
    public static int select_btn_state = 2131165377;
    public static int selector_is_image_selected = 2131165378;

    public static int item_selector = 2131165336;
    public static int dialog_bj = 2131165312;

    public static int add_device_bj = 2131165269;

    public static int record_item_bj = 2131165376;


    public static int bt_print_state_color = 2131165275;
    public static int but_print_retry = 2131165290;
    public static int bt_print_retry_color = 2131165274;
    public static int popup_bj = 2131165371;

    public static int dialog_btn_state = 2131165313;
    public static int dialog_but1 = 2131165314;
    public static int dialog_but2 = 2131165315;

    public static int item_line_h = 2131165335;



    public static int progressbar_style = 2131165374;
    public static int ck_choose_login = 2131165298;
    public static int ck_choose_destroy = 2131165297;

    public static int web_progress_style = 2131165383;
    public static int feedback_bj = 2131165318;

    public static int shape_file_number = 2131165379;

    public static int but_print = 2131165285;
    public static int but_print_test = 2131165292;
    public static int but_login_state = 2131165284;
    public static int but_print_record = 2131165289;
    public static int but_set_maintain = 2131165296;
    public static int but_print_file = 2131165286;
    public static int but_print_img = 2131165288;
    public static int but_print_web = 2131165293;

    public static int but_print_file_bj = 2131165287;
    public static int device_radius_bj = 2131165310;
    public static int device_type_bj = 2131165311;
    public static int print_type_bj = 2131165373;
    public static int but_print_state = 2131165291;
}
