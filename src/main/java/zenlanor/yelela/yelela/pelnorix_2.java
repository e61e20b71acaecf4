/*
 * Maps names to fixed int values and has no methods or instance state. Most fields are
 * compile-time constants, whose values are copied into any class that reads them. The nine blank
 * finals further down get their values in the static initializer and are read through this class
 * at run time. Across both groups, the values rise in the same order as the names sort, with gaps
 * where no field is declared, and no two fields share a value.
 */
package zenlanor.yelela.yelela;

/**
 * Declared final so it cannot be subclassed. Since no constructor is written, Java still supplies
 * a public no-argument one, though an instance carries nothing.
 */
public final class pelnorix_2 {
    /**
     * Each neighbour in a sorted run differs by one, so abc_action_bar_up_description is
     * 2131558400 + 1 = 2131558401. Because these are constant expressions, a class that reads one
     * must be recompiled to see a changed value.
     */
    public static final int abc_action_bar_home_description = 2131558400;
    public static final int abc_action_bar_up_description = 2131558401;
    public static final int abc_action_menu_overflow_description = 2131558402;
    public static final int abc_action_mode_done = 2131558403;
    public static final int abc_activity_chooser_view_see_all = 2131558404;
    public static final int abc_activitychooserview_choose_application = 2131558405;
    public static final int abc_capital_off = 2131558406;
    public static final int abc_capital_on = 2131558407;
    public static final int abc_menu_alt_shortcut_label = 2131558408;
    public static final int abc_menu_ctrl_shortcut_label = 2131558409;
    public static final int abc_menu_delete_shortcut_label = 2131558410;
    public static final int abc_menu_enter_shortcut_label = 2131558411;
    public static final int abc_menu_function_shortcut_label = 2131558412;
    public static final int abc_menu_meta_shortcut_label = 2131558413;
    public static final int abc_menu_shift_shortcut_label = 2131558414;
    public static final int abc_menu_space_shortcut_label = 2131558415;
    public static final int abc_menu_sym_shortcut_label = 2131558416;
    public static final int abc_prepend_shortcut_label = 2131558417;
    public static final int abc_search_hint = 2131558418;
    public static final int abc_searchview_description_clear = 2131558419;
    public static final int abc_searchview_description_query = 2131558420;
    public static final int abc_searchview_description_search = 2131558421;
    public static final int abc_searchview_description_submit = 2131558422;
    public static final int abc_searchview_description_voice = 2131558423;
    public static final int abc_shareactionprovider_share_with = 2131558424;
    public static final int abc_shareactionprovider_share_with_application = 2131558425;
    public static final int abc_toolbar_collapse_description = 2131558426;
    public static final int app_name = 2131558427;
    public static final int appbar_scrolling_view_behavior = 2131558428;
    public static final int bottom_sheet_behavior = 2131558429;
    /**
     * A gap opens here: bottom_sheet_behavior is 2131558429 and this jumps to 2131558432, so no
     * field shown uses 2131558430 or 2131558431.
     */
    public static final int character_counter_content_description = 2131558432;
    public static final int character_counter_pattern = 2131558433;
    public static final int common_google_play_services_unknown_issue = 2131558434;
    public static final int edit_app_cancel = 2131558436;
    public static final int edit_app_ok = 2131558437;
    public static final int edit_app_title = 2131558438;
    public static final int fab_transformation_scrim_behavior = 2131558440;
    public static final int fab_transformation_sheet_behavior = 2131558441;
    public static final int fragmentation_stack_help = 2131558447;
    public static final int fragmentation_stack_view = 2131558448;
    public static final int hide_bottom_view_on_scroll_behavior = 2131558449;
    public static final int item_airplane = 2131558451;
    public static final int item_bluetooth = 2131558452;
    public static final int item_brightness = 2131558453;
    public static final int item_data = 2131558454;
    public static final int item_gps = 2131558455;
    public static final int item_rotation = 2131558456;
    public static final int item_sound = 2131558457;
    public static final int item_sound_slient = 2131558458;
    public static final int item_sound_vibrate = 2131558459;
    public static final int item_wlan = 2131558460;
    /**
     * Names sort by character code, so adMob, with capital M (code 77), comes before allow, with
     * lower-case l (code 108). The values follow that order: 2131558462, then 2131558463.
     */
    public static final int magic_call_adMob_app_id = 2131558462;
    public static final int magic_call_allow_draw_over = 2131558463;
    public static final int magic_call_allow_permission = 2131558464;
    public static final int magic_call_always_display_over_other_apps = 2131558465;
    /**
     * 2131558466 is skipped here because magic_call_app_name_a, which sorts between always_display
     * and app_name_moke, takes it in the static block below.
     */
    public static final int magic_call_app_name_moke = 2131558467;
    public static final int magic_call_battery_temperature = 2131558468;
    public static final int magic_call_cancel = 2131558472;
    public static final int magic_call_charging_status = 2131558473;
    public static final int magic_call_charging_time = 2131558474;
    public static final int magic_call_click_continue = 2131558475;
    public static final int magic_call_download_progress = 2131558476;
    public static final int magic_call_enable = 2131558477;
    public static final int magic_call_facebook_app_id = 2131558478;
    public static final int magic_call_grant0_permission = 2131558479;
    public static final int magic_call_grant_permission_lleter = 2131558480;
    public static final int magic_call_grant_permission_sub = 2131558481;
    public static final int magic_call_initd = 2131558482;
    public static final int magic_call_issue_desc = 2131558483;
    public static final int magic_call_issue_found = 2131558484;
    public static final int magic_call_liketitle = 2131558485;
    public static final int magic_call_net_step = 2131558488;
    public static final int magic_call_optimal_success = 2131558489;
    public static final int magic_call_sc_ttile = 2131558490;
    public static final int magic_call_solve = 2131558491;
    public static final int magic_call_thnky = 2131558492;
    public static final int magic_call_uninstall_title = 2131558494;
    public static final int magic_call_update_complete = 2131558495;
    public static final int magic_call_vdisable = 2131558497;
    public static final int magic_call_warning = 2131558498;
    public static final int mintegral_reward_appdesc = 2131558499;
    public static final int mintegral_reward_apptitle = 2131558500;
    public static final int mintegral_reward_clickable_cta_btntext = 2131558501;
    public static final int mintegral_reward_endcard_ad = 2131558502;
    public static final int mintegral_reward_endcard_vast_notice = 2131558503;
    public static final int mintegral_reward_install = 2131558504;
    /**
     * The suffixes sort as text, not as numbers. So _100 sits between _10 and _20 and gets
     * 2131558506, while _20 gets 2131558507.
     */
    public static final int mode_brightness_percent_10 = 2131558505;
    public static final int mode_brightness_percent_100 = 2131558506;
    public static final int mode_brightness_percent_20 = 2131558507;
    public static final int mode_brightness_percent_30 = 2131558508;
    public static final int mode_brightness_percent_40 = 2131558509;
    public static final int mode_brightness_percent_50 = 2131558510;
    public static final int mode_setting_value_auto = 2131558511;
    public static final int mode_status_off = 2131558512;
    public static final int mode_status_on = 2131558513;
    public static final int mtrl_chip_close_icon_content_description = 2131558514;
    public static final int password_toggle_content_description = 2131558517;
    public static final int path_password_eye = 2131558518;
    public static final int path_password_eye_mask_strike_through = 2131558519;
    public static final int path_password_eye_mask_visible = 2131558520;
    public static final int path_password_strike_through = 2131558521;
    /**
     * s1 through s7 take seven consecutive values, 2131558534 to 2131558540. The value just before
     * them, 2131558533, belongs to rate_des, which is set in the static block.
     */
    public static final int s1 = 2131558534;
    public static final int s2 = 2131558535;
    public static final int s3 = 2131558536;
    public static final int s4 = 2131558537;
    public static final int s5 = 2131558538;
    public static final int s6 = 2131558539;
    public static final int s7 = 2131558540;
    public static final int search_menu_title = 2131558542;
    public static final int setting_guide_tips_text = 2131558545;
    public static final int slide_indicate_favorite_string = 2131558546;
    public static final int slide_indicate_recent_string = 2131558547;
    public static final int slide_indicate_tool_string = 2131558548;
    public static final int status_bar_notification_info_overflow = 2131558549;
    public static final int swipe_edit_app_dialog_limit = 2131558551;
    public static final int swipe_item_camera = 2131558552;
    public static final int swipe_item_flashlight = 2131558553;
    public static final int swipe_toast_flashLigt_used_by_other = 2131558554;
    /**
     * warning holds the largest value in the class, 2131558562, and also sorts last among the
     * names.
     */
    public static final int warning = 2131558562;

    /**
     * These nine are blank finals, so the compiler requires the static block to assign each
     * exactly once; leaving one unassigned or assigning it twice fails compilation. Unlike the
     * constants above, reading one of these from another class triggers this class's static
     * initialization.
     */
    public static final int rate_des;
    public static final int magic_call_uninstall_free_size;
    public static final int magic_call_update_progress;
    public static final int magic_call_app_name_a;
    public static final int magic_call_bt_standby;
    public static final int magic_call_bt_video;
    public static final int magic_call_bt_wifi;
    public static final int magic_call_mobvista_app_id;
    public static final int magic_call_mobvista_app_key;

    // Assigned at class init, so these are not compile-time constants and are not inlined by callers.
    static {
        // The assignments are ordered by value rather than by declaration order. None of them
        // reads another field, so their order has no effect on the result.
        magic_call_app_name_a = 2131558466;
        magic_call_bt_standby = 2131558469;
        magic_call_bt_video = 2131558470;
        magic_call_bt_wifi = 2131558471;
        magic_call_mobvista_app_id = 2131558486;
        magic_call_mobvista_app_key = 2131558487;
        magic_call_uninstall_free_size = 2131558493;
        magic_call_update_progress = 2131558496;
        // At 2131558533, rate_des fills the slot between path_password_strike_through (2131558521)
        // and s1 (2131558534) in name order, and no other field uses this value.
        rate_des = 2131558533;
    }
}
