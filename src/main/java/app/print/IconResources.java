/*
 * Lists drawable resource ids for the app's icons and images as static int fields, one per
 * resource name. The values rise by one in the order of the names. There is a single gap: start_bj
 * is three above logo rather than one.
 */
package app.print;

public abstract class IconResources {
    /**
     * The fields are not final, so any code can reassign an id at run time. Readers get whatever
     * value is current, not a compile-time constant.
     */
    public static int g_dm_fs = 2131492864;
    public static int g_dm_fs_bj = 2131492865;
    public static int ic_launcher = 2131492866;
    public static int icon_add_device = 2131492867;
    public static int icon_arrow_down = 2131492868;
    public static int icon_arrow_right = 2131492869;
    public static int icon_arrow_up = 2131492870;
    public static int icon_back = 2131492871;
    public static int icon_choose = 2131492872;
    public static int icon_close_light = 2131492873;
    public static int icon_cloud_print = 2131492874;
    public static int icon_destroy_account_hint = 2131492875;
    public static int icon_destroy_checked = 2131492876;
    public static int icon_destroy_unchecked = 2131492877;
    public static int icon_equipment = 2131492878;
    public static int icon_equipment_add = 2131492879;
    public static int icon_error = 2131492880;
    public static int icon_fail = 2131492881;
    public static int icon_gou = 2131492882;
    public static int icon_home = 2131492883;
    public static int icon_home_select = 2131492884;
    public static int icon_input_code = 2131492885;
    public static int icon_load_default = 2131492886;
    public static int icon_login_pwd = 2131492887;
    public static int icon_login_selected = 2131492888;
    public static int icon_login_sms = 2131492889;
    public static int icon_login_unselect = 2131492890;
    public static int icon_login_wx = 2131492891;
    public static int icon_my = 2131492892;
    public static int icon_my_exit = 2131492893;
    public static int icon_my_help = 2131492894;
    public static int icon_my_select = 2131492895;
    public static int icon_my_server = 2131492896;
    public static int icon_my_setting = 2131492897;
    public static int icon_num1 = 2131492898;
    public static int icon_num2 = 2131492899;
    public static int icon_num3 = 2131492900;
    public static int icon_num4 = 2131492901;
    public static int icon_num5 = 2131492902;
    public static int icon_open_light = 2131492903;
    public static int icon_preview_left = 2131492904;
    public static int icon_preview_right = 2131492905;
    public static int icon_print_file = 2131492906;
    public static int icon_print_img = 2131492907;
    public static int icon_print_web = 2131492908;
    public static int icon_pwd_hide = 2131492909;
    public static int icon_pwd_show = 2131492910;
    public static int icon_rb_gou = 2131492911;
    public static int icon_rb_wu = 2131492912;
    public static int icon_right = 2131492913;
    public static int icon_set_device = 2131492914;
    public static int icon_sm = 2131492915;
    public static int icon_sucess = 2131492916;
    public static int icon_text_cy = 2131492917;
    public static int icon_text_doc = 2131492918;
    public static int icon_text_files = 2131492919;
    public static int icon_text_txt = 2131492920;
    public static int icon_unchoose = 2131492921;
    public static int img_ads_default = 2131492922;
    public static int img_code_dcp = 2131492923;
    public static int img_code_hint = 2131492924;
    public static int img_ghmh1 = 2131492925;
    public static int img_ghmh2 = 2131492926;
    public static int img_ghpt1 = 2131492927;
    public static int img_ghpt2 = 2131492928;
    public static int img_ghpt3 = 2131492929;
    public static int img_ghpt4 = 2131492930;
    public static int img_ghpt5 = 2131492931;
    public static int img_login_bj = 2131492932;
    public static int img_scan_hint = 2131492933;
    public static int logo = 2131492934;
    public static int start_bj = 2131492937;
}
