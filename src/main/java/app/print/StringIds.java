/*
 * Table of named int identifiers and nothing else: each member is a public static int initialised
 * to one number, and the class has no methods, constructors or logic.
 */
package app.print;

/**
 * The class is abstract but declares no abstract members, so it is never instantiated and every
 * use goes through a static field such as StringIds.cancel.
 */
public abstract class StringIds {
    /**
     * The fields are not final, so they are not compile-time constants. Readers load the value at
     * run time, the fields cannot serve as switch case labels, and an assignment from any code
     * changes what every later reader in the process sees.
     */
    public static int about = 2131623963;
    /**
     * Names are in ASCII order and values strictly increase in the same order. No two fields share
     * a value, so each value maps back to one name; about (2131623963) is the smallest.
     */
    public static int add_device = 2131623964;
    public static int add_print = 2131623965;
    public static int add_smart_device = 2131623966;
    /**
     * Neighbouring names need not have neighbouring values: add_smart_device is 2131623966 and
     * app_name, the next field, is 2131623968.
     */
    public static int app_name = 2131623968;
    public static int auto_scale = 2131623970;
    public static int back_home = 2131623971;
    public static int bind = 2131623972;
    public static int bind_phone = 2131623973;
    public static int bind_phone_hint = 2131623974;
    public static int calibration = 2131623977;
    /**
     * cancel_print sorts after cancel and takes the next value, 2131623986.
     */
    public static int cancel = 2131623985;
    public static int cancel_print = 2131623986;
    public static int check_update = 2131623990;
    public static int choose_file = 2131623992;
    public static int choose_file_hint = 2131623993;
    public static int choose_img = 2131623994;
    public static int choose_print = 2131623995;
    public static int choose_print_type = 2131623996;
    public static int clean = 2131623997;
    public static int clear = 2131623998;
    public static int color = 2131624001;
    public static int color_black = 2131624002;
    public static int color_red = 2131624003;
    public static int color_s = 2131624004;
    public static int confirm = 2131624005;
    public static int contact_number = 2131624006;
    public static int copies = 2131624007;
    public static int copy_code = 2131624009;
    public static int cus_paper_size = 2131624010;
    public static int cus_paper_size_height_error = 2131624011;
    public static int cus_paper_size_width_error = 2131624012;
    public static int destroy_account = 2131624013;
    public static int detection = 2131624014;
    public static int device_print_status = 2131624015;
    public static int direction = 2131624016;
    public static int done = 2131624017;
    public static int dsm = 2131624018;
    public static int edit_print_name = 2131624019;
    public static int effect = 2131624020;
    public static int examples = 2131624022;
    public static int exit_hint = 2131624023;
    public static int exit_login = 2131624024;
    public static int feedback = 2131624029;
    public static int file_print = 2131624030;
    public static int find_pwd = 2131624031;
    public static int find_pwd_hint = 2131624032;
    public static int forget_pwd = 2131624033;
    public static int get_captcha = 2131624034;
    public static int go_print = 2131624035;
    public static int help_video = 2131624036;
    public static int home = 2131624038;
    public static int img_preview = 2131624040;
    public static int img_print = 2131624041;
    public static int img_print_hint = 2131624042;
    public static int ink_amount_remaining = 2131624043;
    public static int inkjet = 2131624044;
    public static int loading = 2131624047;
    public static int login = 2131624049;
    public static int login_now = 2131624050;
    public static int login_or_register = 2131624051;
    public static int look_record = 2131624052;
    /**
     * maintain1 to maintain8 hold the consecutive values 2131624053 to 2131624060. maintain_hint
     * follows at 2131624061 because digits sort before the underscore.
     */
    public static int maintain1 = 2131624053;
    public static int maintain2 = 2131624054;
    public static int maintain3 = 2131624055;
    public static int maintain4 = 2131624056;
    public static int maintain5 = 2131624057;
    public static int maintain6 = 2131624058;
    public static int maintain7 = 2131624059;
    public static int maintain8 = 2131624060;
    public static int maintain_hint = 2131624061;
    /**
     * The step from maintain_hint (2131624061) to my (2131624112) is 51 with no field in between,
     * so a gap between two values says nothing about how many fields sit between them.
     */
    public static int my = 2131624112;
    public static int my_device = 2131624113;
    public static int needle = 2131624114;
    public static int next = 2131624115;
    public static int not_scale = 2131624116;
    public static int off_line = 2131624118;
    public static int on_line = 2131624119;
    public static int other_login = 2131624120;
    public static int pager = 2131624121;
    /**
     * The perm_ fields run without gaps from 2131624127 to 2131624134, and perm_location1 and
     * perm_location2 sort after perm_location.
     */
    public static int perm_camera = 2131624127;
    public static int perm_content = 2131624128;
    public static int perm_location = 2131624129;
    public static int perm_location1 = 2131624130;
    public static int perm_location2 = 2131624131;
    public static int perm_title = 2131624132;
    public static int perm_write_file = 2131624133;
    public static int perm_write_img = 2131624134;
    /**
     * pls_input_code1 follows pls_input_code because a longer name with the same start sorts after
     * it; this group spans 2131624136 to 2131624146.
     */
    public static int pls_confirm_pwd = 2131624136;
    public static int pls_input_captcha = 2131624137;
    public static int pls_input_code = 2131624138;
    public static int pls_input_code1 = 2131624139;
    public static int pls_input_name = 2131624140;
    public static int pls_input_new_name = 2131624141;
    public static int pls_input_new_pwd = 2131624142;
    public static int pls_input_password = 2131624143;
    public static int pls_input_phone = 2131624144;
    public static int pls_input_sn = 2131624145;
    public static int pls_register_phone = 2131624146;
    public static int preview = 2131624148;
    public static int preview_hint = 2131624149;
    /**
     * print is followed by thirteen print_ fields with the consecutive values 2131624151 to
     * 2131624163.
     */
    public static int print = 2131624150;
    public static int print_bt = 2131624151;
    public static int print_check_hint = 2131624152;
    public static int print_cloud = 2131624153;
    public static int print_maintain = 2131624154;
    public static int print_name = 2131624155;
    public static int print_page = 2131624156;
    public static int print_preview = 2131624157;
    public static int print_record = 2131624158;
    public static int print_set = 2131624159;
    public static int print_test = 2131624160;
    public static int print_type = 2131624161;
    public static int print_way = 2131624162;
    public static int print_wifi = 2131624163;
    public static int pwd_set_rule = 2131624164;
    /**
     * quality and its three quality_ fields take the consecutive values 2131624165 to 2131624168.
     */
    public static int quality = 2131624165;
    public static int quality_economy = 2131624166;
    public static int quality_high = 2131624167;
    public static int quality_standard = 2131624168;
    public static int renew = 2131624171;
    public static int renew_vip_hint = 2131624172;
    public static int renew_vip_hint_title = 2131624173;
    public static int replace = 2131624174;
    public static int reset_pwd_hint = 2131624175;
    public static int retry_get_captcha = 2131624176;
    public static int retry_print = 2131624177;
    public static int retry_print_ok = 2131624178;
    public static int security_verification = 2131624180;
    public static int send_sms = 2131624181;
    public static int server_address = 2131624182;
    public static int server_phone = 2131624183;
    public static int set_pwd_hint = 2131624184;
    /**
     * setting follows set_pwd_hint because the underscore sorts before the letter t.
     */
    public static int setting = 2131624185;
    public static int share_log = 2131624187;
    public static int smart_print = 2131624188;
    public static int start_print = 2131624189;
    public static int submit = 2131624191;
    public static int sys_set = 2131624193;
    public static int task_id = 2131624194;
    public static int task_name = 2131624195;
    public static int thermal = 2131624196;
    public static int unbind = 2131624198;
    public static int user_agreement = 2131624199;
    public static int ver = 2131624202;
    public static int warm_prompt = 2131624203;
    public static int web_print = 2131624204;
    public static int welcome = 2131624205;
    /**
     * zfy is last and largest at 2131624211. All values lie between 2131623963 and 2131624211, far
     * below Integer.MAX_VALUE, so they fit in an int.
     */
    public static int zfy = 2131624211;
}
