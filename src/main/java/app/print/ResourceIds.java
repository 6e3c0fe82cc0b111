/*
 * Holds one named integer constant per layout-style name so that code can refer to resources by
 * field instead of literal values. The class is abstract and has no members besides these fields.
 * The fields are static but not final, so any code can reassign them and readers see whatever
 * value is current.
 */
package app.print;

public abstract class ResourceIds {
	/**
	 * Activity entries rise by one in alphabetical order of name, running without gaps from
	 * 2131427356 to 2131427372.
	 */
	public static int activity_about = 2131427356;
	public static int activity_add_device = 2131427357;
	public static int activity_destroy_account = 2131427358;
	public static int activity_feedback = 2131427359;
	public static int activity_fragment_layout = 2131427360;
	public static int activity_main = 2131427361;
	public static int activity_maintain_correct = 2131427362;
	public static int activity_maintain_dm = 2131427363;
	public static int activity_maintain_replace_pt = 2131427364;
	public static int activity_print_maintain = 2131427365;
	public static int activity_print_record = 2131427366;
	public static int activity_print_set = 2131427367;
	public static int activity_scan_code = 2131427368;
	public static int activity_scan_code1 = 2131427369;
	public static int activity_set = 2131427370;
	public static int activity_start = 2131427371;
	public static int activity_webview = 2131427372;
	/**
	 * Dialog entries follow the same alphabetical order, consecutive from 2131427390 to
	 * 2131427398; no field here uses the numbers between the groups.
	 */
	public static int dialog_add_result = 2131427390;
	public static int dialog_download = 2131427391;
	public static int dialog_edit_name = 2131427392;
	public static int dialog_exit = 2131427393;
	public static int dialog_hint = 2131427394;
	public static int dialog_pro = 2131427395;
	public static int dialog_renew_vip = 2131427396;
	public static int dialog_request_permission = 2131427397;
	public static int dialog_xz = 2131427398;
	/**
	 * Fragment entries run without gaps from 2131427400 to 2131427432, again ordered by name.
	 */
	public static int fragment_choose_file = 2131427400;
	public static int fragment_choose_image = 2131427401;
	public static int fragment_device_select = 2131427402;
	public static int fragment_document_choose_print_type = 2131427403;
	public static int fragment_ghmh1 = 2131427404;
	public static int fragment_ghmh2 = 2131427405;
	public static int fragment_ghpt1 = 2131427406;
	public static int fragment_ghpt2 = 2131427407;
	public static int fragment_ghpt3 = 2131427408;
	public static int fragment_ghpt4 = 2131427409;
	public static int fragment_ghpt5 = 2131427410;
	public static int fragment_home = 2131427411;
	public static int fragment_image_preview = 2131427412;
	public static int fragment_image_print_preview = 2131427413;
	public static int fragment_login = 2131427414;
	public static int fragment_login_bind = 2131427415;
	public static int fragment_login_reset_pwd_done = 2131427416;
	public static int fragment_login_reset_pwd_one = 2131427417;
	public static int fragment_login_reset_pwd_two = 2131427418;
	public static int fragment_login_set_pwd = 2131427419;
	public static int fragment_my = 2131427420;
	public static int fragment_pdf_preview = 2131427421;
	public static int fragment_print_file_other = 2131427422;
	public static int fragment_print_file_pm = 2131427423;
	public static int fragment_print_file_rm = 2131427424;
	public static int fragment_print_img_other = 2131427425;
	public static int fragment_print_img_pm = 2131427426;
	/**
	 * By the view binding naming convention, this name corresponds to FragmentPrintImgRmBinding,
	 * which PrintImgFragment inflates.
	 */
	public static int fragment_print_img_rm = 2131427427;
	public static int fragment_print_result = 2131427428;
	public static int fragment_print_web_other = 2131427429;
	public static int fragment_print_web_pm = 2131427430;
	public static int fragment_print_web_preview = 2131427431;
	public static int fragment_print_web_rm = 2131427432;
	/**
	 * Item entries are consecutive from 2131427436 to 2131427445 in name order.
	 */
	public static int item_add_device = 2131427436;
	public static int item_choose = 2131427437;
	public static int item_choose_file = 2131427438;
	public static int item_choose_paper_size = 2131427439;
	public static int item_device = 2131427440;
	public static int item_device_select = 2131427441;
	public static int item_img_grid = 2131427442;
	public static int item_pdf_preview = 2131427443;
	public static int item_photo_preview = 2131427444;
	public static int item_record = 2131427445;
	/**
	 * The two popup entries are adjacent, and view_back stands alone after them.
	 */
	public static int popup_date = 2131427509;
	public static int popup_task_type = 2131427510;
	public static int view_back = 2131427545;
}
