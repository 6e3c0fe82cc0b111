/*
 * Table of public static int values keyed by name, rising in the same alphabetical order as the
 * names, so every value is distinct. The class is abstract and declares no methods, so it is only
 * read through its static fields. The fields are not final, so javac does not inline them into
 * other classes: readers see whatever value a field holds at the moment it is read, and any code
 * may overwrite one. No code in the class reads or checks the values.
 */
package app.print;

public abstract class LayoutRes {
    /**
     * The abc_ entries run without a gap from 2131427328 to 2131427355, one value per name, 28 in
     * all. Inside such a run no spare value lies between neighbours, so a name added here could
     * not keep the ascending order without shifting every later value.
     */
    public static int abc_action_bar_title_item = 2131427328;
    public static int abc_action_bar_up_container = 2131427329;
    public static int abc_action_menu_item_layout = 2131427330;
    public static int abc_action_menu_layout = 2131427331;
    public static int abc_action_mode_bar = 2131427332;
    public static int abc_action_mode_close_item_material = 2131427333;
    public static int abc_activity_chooser_view = 2131427334;
    public static int abc_activity_chooser_view_list_item = 2131427335;
    public static int abc_alert_dialog_button_bar_material = 2131427336;
    public static int abc_alert_dialog_material = 2131427337;
    public static int abc_alert_dialog_title_material = 2131427338;
    public static int abc_cascading_menu_item_layout = 2131427339;
    public static int abc_dialog_title_material = 2131427340;
    public static int abc_expanded_menu_layout = 2131427341;
    public static int abc_list_menu_item_checkbox = 2131427342;
    public static int abc_list_menu_item_icon = 2131427343;
    public static int abc_list_menu_item_layout = 2131427344;
    public static int abc_list_menu_item_radio = 2131427345;
    public static int abc_popup_menu_header_item_layout = 2131427346;
    public static int abc_popup_menu_item_layout = 2131427347;
    public static int abc_screen_content_include = 2131427348;
    public static int abc_screen_simple = 2131427349;
    public static int abc_screen_simple_overlay_action_mode = 2131427350;
    public static int abc_screen_toolbar = 2131427351;
    public static int abc_search_dropdown_item_icons_2line = 2131427352;
    public static int abc_search_view = 2131427353;
    public static int abc_select_dialog_material = 2131427354;
    public static int abc_tooltip = 2131427355;
    /**
     * custom_dialog breaks the run: the values jump from 2131427355 to 2131427374, so the 18
     * numbers 2131427356 through 2131427373 belong to no field in this class.
     */
    public static int custom_dialog = 2131427374;
    /**
     * The 15 design_ entries continue by one each from 2131427375 to 2131427389, again matching
     * the alphabetical order of their names.
     */
    public static int design_bottom_navigation_item = 2131427375;
    public static int design_bottom_sheet_dialog = 2131427376;
    public static int design_layout_snackbar = 2131427377;
    public static int design_layout_snackbar_include = 2131427378;
    public static int design_layout_tab_icon = 2131427379;
    public static int design_layout_tab_text = 2131427380;
    public static int design_menu_item_action_area = 2131427381;
    public static int design_navigation_item = 2131427382;
    public static int design_navigation_item_header = 2131427383;
    public static int design_navigation_item_separator = 2131427384;
    public static int design_navigation_item_subheader = 2131427385;
    public static int design_navigation_menu = 2131427386;
    public static int design_navigation_menu_item = 2131427387;
    public static int design_text_input_end_icon = 2131427388;
    public static int design_text_input_start_icon = 2131427389;
    /**
     * A gap of 62 numbers comes before 2131427452. From here the material_ and mtrl_ entries and
     * the first two notification_ entries form one unbroken run of 44 values ending at 2131427495.
     */
    public static int material_chip_input_combo = 2131427452;
    public static int material_clock_display = 2131427453;
    public static int material_clock_display_divider = 2131427454;
    public static int material_clock_period_toggle = 2131427455;
    public static int material_clock_period_toggle_land = 2131427456;
    public static int material_clockface_textview = 2131427457;
    public static int material_clockface_view = 2131427458;
    public static int material_radial_view_group = 2131427459;
    public static int material_textinput_timepicker = 2131427460;
    public static int material_time_chip = 2131427461;
    public static int material_time_input = 2131427462;
    public static int material_timepicker = 2131427463;
    public static int material_timepicker_dialog = 2131427464;
    public static int material_timepicker_textinput_display = 2131427465;
    /**
     * The 28 mtrl_ entries take 2131427466 to 2131427493, directly after the last material_ value,
     * so the change of prefix leaves no gap.
     */
    public static int mtrl_alert_dialog = 2131427466;
    public static int mtrl_alert_dialog_actions = 2131427467;
    public static int mtrl_alert_dialog_title = 2131427468;
    public static int mtrl_alert_select_dialog_item = 2131427469;
    public static int mtrl_alert_select_dialog_multichoice = 2131427470;
    public static int mtrl_alert_select_dialog_singlechoice = 2131427471;
    public static int mtrl_calendar_day = 2131427472;
    public static int mtrl_calendar_day_of_week = 2131427473;
    public static int mtrl_calendar_days_of_week = 2131427474;
    public static int mtrl_calendar_horizontal = 2131427475;
    public static int mtrl_calendar_month = 2131427476;
    public static int mtrl_calendar_month_labeled = 2131427477;
    public static int mtrl_calendar_month_navigation = 2131427478;
    public static int mtrl_calendar_months = 2131427479;
    public static int mtrl_calendar_vertical = 2131427480;
    public static int mtrl_calendar_year = 2131427481;
    public static int mtrl_layout_snackbar = 2131427482;
    public static int mtrl_layout_snackbar_include = 2131427483;
    public static int mtrl_picker_actions = 2131427484;
    public static int mtrl_picker_dialog = 2131427485;
    public static int mtrl_picker_fullscreen = 2131427486;
    public static int mtrl_picker_header_dialog = 2131427487;
    public static int mtrl_picker_header_fullscreen = 2131427488;
    public static int mtrl_picker_header_selection_text = 2131427489;
    public static int mtrl_picker_header_title_text = 2131427490;
    public static int mtrl_picker_header_toggle = 2131427491;
    public static int mtrl_picker_text_input_date = 2131427492;
    public static int mtrl_picker_text_input_date_range = 2131427493;
    public static int notification_action = 2131427494;
    public static int notification_action_tombstone = 2131427495;
    /**
     * The remaining notification_ entries skip numbers: 2131427496 to 2131427501 and 2131427504 to
     * 2131427506 are unused, so neighbouring names here are not neighbouring values.
     */
    public static int notification_template_custom_big = 2131427502;
    public static int notification_template_icon_group = 2131427503;
    public static int notification_template_part_chronometer = 2131427507;
    public static int notification_template_part_time = 2131427508;
    /**
     * After a further gap of 18, the last 18 entries run without a break from 2131427527 to
     * 2131427544. That final value is the largest in the table and is still below the int limit of
     * 2147483647.
     */
    public static int select_dialog_item_material = 2131427527;
    public static int select_dialog_multichoice_material = 2131427528;
    public static int select_dialog_singlechoice_material = 2131427529;
    public static int support_simple_spinner_dropdown_item = 2131427530;
    /**
     * The test_ entries are ordinary public fields like the rest, numbered 2131427531 to
     * 2131427539, so nothing in this class sets them apart from the others.
     */
    public static int test_action_chip = 2131427531;
    public static int test_chip_zero_corner_radius = 2131427532;
    public static int test_design_checkbox = 2131427533;
    public static int test_design_radiobutton = 2131427534;
    public static int test_reflow_chipgroup = 2131427535;
    public static int test_toolbar = 2131427536;
    public static int test_toolbar_custom_background = 2131427537;
    public static int test_toolbar_elevation = 2131427538;
    public static int test_toolbar_surface = 2131427539;
    /**
     * The five text_view_ entries close the table, taking 2131427540 to 2131427544.
     */
    public static int text_view_with_line_height_from_appearance = 2131427540;
    public static int text_view_with_line_height_from_layout = 2131427541;
    public static int text_view_with_line_height_from_style = 2131427542;
    public static int text_view_with_theme_line_height = 2131427543;
    public static int text_view_without_line_height = 2131427544;
}
