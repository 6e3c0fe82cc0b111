/*
 * Holds integer view ids that code compares with View.getId(). UserDetailsFragment, for example,
 * branches on ib_back, bt_get_captcha and bt_bind, and UserInfoFragment branches on ib_back and
 * bt_confirm. Names are kept in plain character order, in which digits sort before uppercase
 * letters, uppercase before underscore, and underscore before lowercase. Values climb along that
 * order.
 */
package app.print;

/**
 * @Desc: 资源ID类
 */

public abstract class ViewIds {
    /**
     * Holds only static fields and is abstract, so it is never instantiated. The fields are not
     * final, so they are not compile-time constants: they cannot serve as switch case labels, and
     * any code can reassign them. Lookups read whatever value is stored at that moment.
     */
    public static int banner = 2131230811;
    /**
     * Values rise strictly with the field order, but not by one each time. For example, banner is
     * 2131230811 and bottom is 2131230821, a gap of 10. A missing number is not a free slot to
     * reuse.
     */
    public static int bottom = 2131230821;
    /**
     * The block from bt_add to bt_w_minus runs from 2131230823 to 2131230864 without a gap: 42
     * names for 42 values.
     */
    public static int bt_add = 2131230823;
    public static int bt_agree = 2131230824;
    public static int bt_back_home = 2131230825;
    /**
     * UserDetailsFragment.onClick compares view.getId() with this value to send the bind request,
     * so a new value changes which view triggers it.
     */
    public static int bt_bind = 2131230826;
    public static int bt_calibration = 2131230827;
    public static int bt_cancel = 2131230828;
    public static int bt_clean_head = 2131230829;
    public static int bt_clean_paper = 2131230830;
    /**
     * UserInfoFragment.onClick matches this id to run the password checks and presenter.login.
     */
    public static int bt_confirm = 2131230831;
    public static int bt_depth_clean_head = 2131230832;
    public static int bt_destroy = 2131230833;
    public static int bt_disagree = 2131230834;
    public static int bt_done = 2131230835;
    /**
     * UserDetailsFragment.onClick matches this id to check the phone and request an SMS code.
     */
    public static int bt_get_captcha = 2131230836;
    public static int bt_h_add = 2131230837;
    public static int bt_h_minus = 2131230838;
    public static int bt_ink_guide = 2131230839;
    public static int bt_input_code = 2131230840;
    /**
     * bt_jia comes before bt_jian because a name that is a prefix of another sorts first, and
     * their values differ by one.
     */
    public static int bt_jia = 2131230841;
    public static int bt_jian = 2131230842;
    public static int bt_login = 2131230843;
    public static int bt_next = 2131230844;
    public static int bt_nozzle_detection = 2131230845;
    public static int bt_ok = 2131230846;
    public static int bt_open_light = 2131230847;
    public static int bt_preview = 2131230848;
    public static int bt_print = 2131230849;
    public static int bt_record = 2131230850;
    public static int bt_renew = 2131230851;
    public static int bt_replace_cartridge = 2131230852;
    public static int bt_replace_head = 2131230853;
    public static int bt_retry = 2131230854;
    public static int bt_send = 2131230855;
    public static int bt_set = 2131230856;
    public static int bt_skip_record = 2131230857;
    public static int bt_start = 2131230858;
    public static int bt_stop = 2131230859;
    public static int bt_submit = 2131230860;
    public static int bt_test = 2131230861;
    public static int bt_unbind = 2131230862;
    public static int bt_w_add = 2131230863;
    public static int bt_w_minus = 2131230864;
    /**
     * check and checkBox are separate ids with different values, 2131230875 and 2131230876. A
     * one-letter slip picks the other view.
     */
    public static int check = 2131230875;
    public static int checkBox = 2131230876;
    /**
     * Jumps from checkBox's 2131230876 to 2131230887, a gap of 11.
     */
    public static int ck_choose = 2131230887;
    public static int content = 2131230895;
    /**
     * The block from et_code to et_w_size, 2131230940 to 2131230953, is contiguous: 14 names for
     * 14 values.
     */
    public static int et_code = 2131230940;
    public static int et_confirm_pwd = 2131230941;
    public static int et_content = 2131230942;
    public static int et_custom = 2131230943;
    public static int et_end = 2131230944;
    public static int et_h_size = 2131230945;
    public static int et_name = 2131230946;
    public static int et_phone = 2131230947;
    public static int et_pwd = 2131230948;
    public static int et_sn = 2131230949;
    public static int et_start = 2131230950;
    public static int et_url = 2131230951;
    public static int et_value = 2131230952;
    public static int et_w_size = 2131230953;
    public static int frame_bj = 2131230972;
    public static int ib_add_device = 2131230988;
    /**
     * UserDetailsFragment and UserInfoFragment match this id in onClick and then call
     * LoginActivity.goBack.
     */
    public static int ib_back = 2131230989;
    public static int ib_scan = 2131230990;
    public static int ib_set = 2131230991;
    /**
     * iv sorts before iv1 because it is a prefix of iv1, and the values 2131231010 and 2131231011
     * follow that order.
     */
    public static int iv = 2131231010;
    public static int iv1 = 2131231011;
    /**
     * Fields follow name order, so iv10 comes between iv1 and iv2. Its value 2131231012 also sits
     * between theirs.
     */
    public static int iv10 = 2131231012;
    public static int iv2 = 2131231013;
    public static int iv3 = 2131231014;
    public static int iv4 = 2131231015;
    public static int iv5 = 2131231016;
    public static int iv6 = 2131231017;
    /**
     * iv9 follows iv6 directly, at 2131231018 right after 2131231017, so no iv7 or iv8 field
     * exists here.
     */
    public static int iv9 = 2131231018;
    /**
     * The block from iv_bj to iv_state takes ten values in a row, 2131231019 to 2131231028.
     */
    public static int iv_bj = 2131231019;
    public static int iv_cloud_print = 2131231020;
    public static int iv_file = 2131231021;
    public static int iv_file_type = 2131231022;
    public static int iv_gou = 2131231023;
    public static int iv_head = 2131231024;
    public static int iv_hint = 2131231025;
    public static int iv_left = 2131231026;
    public static int iv_right = 2131231027;
    public static int iv_state = 2131231028;
    /**
     * lin1 sorts ahead of lin_add_device because '1' comes before '_' in character order.
     */
    public static int lin1 = 2131231038;
    /**
     * The block from lin_add_device to lin_pwd, 2131231039 to 2131231052, is contiguous: 14 names
     * for 14 values.
     */
    public static int lin_add_device = 2131231039;
    public static int lin_code = 2131231040;
    public static int lin_content = 2131231041;
    public static int lin_cus_size = 2131231042;
    public static int lin_custom = 2131231043;
    public static int lin_empty = 2131231044;
    public static int lin_forget_pwd = 2131231045;
    public static int lin_lately = 2131231046;
    public static int lin_login = 2131231047;
    public static int lin_not_login = 2131231048;
    public static int lin_print_file = 2131231049;
    public static int lin_print_img = 2131231050;
    public static int lin_print_web = 2131231051;
    public static int lin_pwd = 2131231052;
    public static int myWeb = 2131231115;
    public static int pdfView = 2131231139;
    public static int photo = 2131231142;
    public static int pick_month = 2131231143;
    public static int pick_year = 2131231144;
    /**
     * progress and progressBar are two distinct ids. Use the one whose value matches the view
     * being looked up.
     */
    public static int progress = 2131231148;
    public static int progressBar = 2131231149;
    /**
     * rb, rb1 and rb2 come before rb_a4 by the same rule as iv: a prefix first, then digits ahead
     * of underscore.
     */
    public static int rb = 2131231155;
    public static int rb1 = 2131231156;
    public static int rb2 = 2131231157;
    /**
     * The block from rb_a4 to rb_zy, 2131231158 to 2131231182, is contiguous: 25 names for 25
     * values.
     */
    public static int rb_a4 = 2131231158;
    public static int rb_a5 = 2131231159;
    public static int rb_bt = 2131231160;
    public static int rb_cloud = 2131231161;
    public static int rb_color_black = 2131231162;
    public static int rb_color_red = 2131231163;
    public static int rb_colors = 2131231164;
    public static int rb_cus_size = 2131231165;
    public static int rb_custom = 2131231166;
    public static int rb_direction_h = 2131231167;
    public static int rb_direction_v = 2131231168;
    public static int rb_double = 2131231169;
    public static int rb_economics = 2131231170;
    public static int rb_high = 2131231171;
    /**
     * rb_m110 comes before rb_m58 and rb_m80 because names are compared character by character,
     * and '1' sorts below '5' and '8' whatever the digits read as numbers.
     */
    public static int rb_m110 = 2131231172;
    public static int rb_m58 = 2131231173;
    public static int rb_m80 = 2131231174;
    public static int rb_no_zs = 2131231175;
    public static int rb_pz = 2131231176;
    public static int rb_single = 2131231177;
    public static int rb_standard = 2131231178;
    public static int rb_wifi = 2131231179;
    public static int rb_zf = 2131231180;
    public static int rb_zs = 2131231181;
    public static int rb_zy = 2131231182;
    public static int re1 = 2131231183;
    /**
     * The block from re_about at 2131231184 to re_vip at 2131231215 has 32 names for 32 values
     * with no gap, right after re1 at 2131231183.
     */
    public static int re_about = 2131231184;
    public static int re_calibration = 2131231185;
    public static int re_check_update = 2131231186;
    public static int re_choose_file = 2131231187;
    public static int re_clean_head = 2131231188;
    public static int re_clean_paper = 2131231189;
    public static int re_clear = 2131231190;
    public static int re_color = 2131231191;
    public static int re_depth_clean_head = 2131231192;
    public static int re_destroy_account = 2131231193;
    public static int re_di = 2131231194;
    public static int re_direction = 2131231195;
    public static int re_effect = 2131231196;
    public static int re_exit = 2131231197;
    public static int re_feedback = 2131231198;
    public static int re_ink_guide = 2131231199;
    public static int re_maintain = 2131231200;
    public static int re_name = 2131231201;
    public static int re_nozzle_detection = 2131231202;
    public static int re_page = 2131231203;
    public static int re_print_type = 2131231204;
    public static int re_quality = 2131231205;
    public static int re_range = 2131231206;
    public static int re_replace_cartridge = 2131231207;
    public static int re_replace_head = 2131231208;
    public static int re_server = 2131231209;
    public static int re_set = 2131231210;
    public static int re_single_or_double = 2131231211;
    public static int re_size = 2131231212;
    public static int re_test = 2131231213;
    public static int re_video = 2131231214;
    public static int re_vip = 2131231215;
    /**
     * recyclerView follows every re_ name because '_' (0x5F) sorts before 'c' (0x63).
     */
    public static int recyclerView = 2131231217;
    /**
     * The block from rg_color to rg_size, 2131231220 to 2131231228, is contiguous: nine names for
     * nine values.
     */
    public static int rg_color = 2131231220;
    public static int rg_direction = 2131231221;
    public static int rg_effect = 2131231222;
    public static int rg_page = 2131231223;
    public static int rg_print_size = 2131231224;
    public static int rg_print_type = 2131231225;
    public static int rg_quality = 2131231226;
    public static int rg_single_or_double = 2131231227;
    public static int rg_size = 2131231228;
    public static int rv_image = 2131231236;
    public static int rv_size = 2131231237;
    public static int swipeRefreshLayout = 2131231298;
    public static int tab_layout = 2131231304;
    /**
     * topBar (2131231346) and top_bar (2131231348) differ only in spelling but are different ids.
     * They are not interchangeable.
     */
    public static int topBar = 2131231346;
    public static int top_bar = 2131231348;
    /**
     * tv1 through tv8 take 2131231358 to 2131231365 in a row. Because digits sort before letters
     * and underscore, they open the tv block.
     */
    public static int tv1 = 2131231358;
    public static int tv2 = 2131231359;
    public static int tv3 = 2131231360;
    public static int tv4 = 2131231361;
    public static int tv5 = 2131231362;
    public static int tv6 = 2131231363;
    public static int tv7 = 2131231364;
    public static int tv8 = 2131231365;
    /**
     * tvPage and tv_page are separate entries with values 2131231366 and 2131231387.
     */
    public static int tvPage = 2131231366;
    /**
     * tvPage sits ahead of every tv_ name because uppercase 'P' (0x50) sorts before '_' (0x5F).
     * topBar and viewPager lead their neighbours by the same rule.
     */
    public static int tv_add_dev = 2131231367;
    public static int tv_bt_print = 2131231368;
    public static int tv_cloud_print = 2131231369;
    public static int tv_code = 2131231370;
    public static int tv_copies = 2131231371;
    public static int tv_date = 2131231372;
    public static int tv_empty = 2131231373;
    public static int tv_error = 2131231374;
    public static int tv_error_info = 2131231375;
    /**
     * tv_fileName and tv_file_name are also distinct ids, 2131231376 and 2131231378.
     */
    public static int tv_fileName = 2131231376;
    /**
     * tv_file_date falls between tv_fileName and tv_file_name because 'N' sorts before '_', and
     * 'd' sorts before 'n'.
     */
    public static int tv_file_date = 2131231377;
    public static int tv_file_name = 2131231378;
    public static int tv_file_size = 2131231379;
    public static int tv_forget_pwd = 2131231380;
    public static int tv_hint = 2131231381;
    public static int tv_img_hint = 2131231382;
    public static int tv_ink_status = 2131231383;
    /**
     * Here the sequence skips 2131231384 between tv_ink_status and tv_name. The same happens
     * before tv_task_id, view_size and others.
     */
    public static int tv_name = 2131231385;
    public static int tv_net_status = 2131231386;
    /**
     * This value is 21 above tvPage, so a lookup with the wrong one of the two finds another view
     * or none.
     */
    public static int tv_page = 2131231387;
    public static int tv_paper = 2131231388;
    public static int tv_pre_hint = 2131231389;
    public static int tv_print_name = 2131231390;
    public static int tv_print_result = 2131231391;
    public static int tv_print_state = 2131231392;
    public static int tv_print_way = 2131231393;
    public static int tv_progress = 2131231394;
    public static int tv_pwd_login = 2131231395;
    public static int tv_show = 2131231396;
    public static int tv_size = 2131231397;
    public static int tv_sms_login = 2131231398;
    public static int tv_state = 2131231399;
    public static int tv_task_id = 2131231401;
    public static int tv_task_name = 2131231402;
    public static int tv_text = 2131231403;
    public static int tv_title = 2131231404;
    public static int tv_type = 2131231405;
    public static int tv_unit = 2131231406;
    public static int tv_user_agreement = 2131231407;
    public static int tv_ver = 2131231408;
    public static int tv_vip_status = 2131231409;
    public static int tv_wifi_print = 2131231410;
    public static int tv_wx_login = 2131231411;
    /**
     * viewPager and view_back are neighbours in name order and value, but they are unrelated ids.
     */
    public static int viewPager = 2131231417;
    public static int view_back = 2131231418;
    public static int view_size = 2131231420;
    public static int webView = 2131231426;
    /**
     * This is the highest value here, 2131231432, which matches its place as the last name in
     * character order.
     */
    public static int zxingview = 2131231432;

}
