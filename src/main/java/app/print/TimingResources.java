/*
 * Holds twenty-one integer identifiers in public static fields, numbered one apart from 2131296256
 * through 2131296276 in declaration order. The fields are not final, so any code can reassign them
 * at runtime. All values lie above two billion, so they are not themselves the durations, counts
 * or line limits that the names mention.
 */
package app.print;

public abstract class TimingResources {
    /**
     * The lowest of the run; every value stays below Integer.MAX_VALUE, so each fits in a signed
     * int.
     */
    public static int abc_config_activityDefaultDur = 2131296256;
    public static int abc_config_activityShortDur = 2131296257;
    public static int app_bar_elevation_anim_duration = 2131296258;
    public static int bottom_sheet_slide_duration = 2131296259;
    public static int cancel_button_image_alpha = 2131296260;
    public static int config_tooltipAnimTime = 2131296261;
    public static int design_snackbar_text_max_lines = 2131296262;
    public static int design_tab_indicator_anim_duration_ms = 2131296263;
    public static int hide_password_duration = 2131296264;
    public static int mtrl_badge_max_character_count = 2131296265;
    public static int mtrl_btn_anim_delay_ms = 2131296266;
    public static int mtrl_btn_anim_duration_ms = 2131296267;
    public static int mtrl_calendar_header_orientation = 2131296268;
    public static int mtrl_calendar_selection_text_lines = 2131296269;
    public static int mtrl_calendar_year_selector_span = 2131296270;
    public static int mtrl_card_anim_delay_ms = 2131296271;
    public static int mtrl_card_anim_duration_ms = 2131296272;
    public static int mtrl_chip_anim_duration = 2131296273;
    public static int mtrl_tab_indicator_anim_duration_ms = 2131296274;
    public static int show_password_duration = 2131296275;
    public static int status_bar_notification_info_maxnum = 2131296276;
}
