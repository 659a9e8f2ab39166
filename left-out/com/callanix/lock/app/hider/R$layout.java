/*
 * Holds int identifiers for layout resources as public static fields, one per layout, listed in
 * alphabetical order with values that rise in the same order. Code reads these fields wherever it
 * must name a layout by number; the class keeps no other state and runs no logic. The fields are
 * static but not final, so each read fetches the field's current value at run time, none of them
 * can be a switch case label, and an assignment anywhere would change the value every later reader
 * sees.
 */
package com.callanix.lock.app.hider;

/**
 * Every member is static, so callers reach a value as R$layout.name and never need an instance;
 * the private constructor at the end keeps instances from being made at all.
 */
public final class R$layout {
    /**
     * The activity_ entries run from 2131558428 to 2131558466 with no gaps, 39 values for 39
     * fields, and their order matches alphabetical name order.
     */
    public static int activity_add_note_contact = 2131558428;
    public static int activity_add_password = 2131558429;
    public static int activity_after_purchase_premium = 2131558430;
    public static int activity_alarm = 2131558431;
    public static int activity_alarm_selection = 2131558432;
    public static int activity_all_apps = 2131558433;
    public static int activity_app_lock = 2131558434;
    public static int activity_browse_media = 2131558435;
    public static int activity_browser = 2131558436;
    public static int activity_child_media = 2131558437;
    public static int activity_clock_home = 2131558438;
    public static int activity_dash_board = 2131558439;
    public static int activity_expired_timer = 2131558440;
    public static int activity_hide_notification = 2131558441;
    public static int activity_hint_launcher = 2131558442;
    public static int activity_intruder = 2131558443;
    public static int activity_language = 2131558444;
    public static int activity_launcher_google = 2131558445;
    public static int activity_launcher_selection = 2131558446;
    public static int activity_media = 2131558447;
    public static int activity_new_app_added = 2131558448;
    public static int activity_note_contact = 2131558449;
    public static int activity_password = 2131558450;
    public static int activity_pattern_code = 2131558451;
    public static int activity_premium = 2131558452;
    public static int activity_recovery = 2131558453;
    public static int activity_recycle_bin = 2131558454;
    public static int activity_ringtone = 2131558455;
    public static int activity_screen_saver = 2131558456;
    public static int activity_screen_saver_settings = 2131558457;
    /**
     * activity_setting is 2131558458 and the next field, activity_settings, is 2131558459. They
     * are separate layouts, so a one-letter slip compiles cleanly but selects the other one.
     */
    public static int activity_setting = 2131558458;
    public static int activity_settings = 2131558459;
    public static int activity_settings_launcher = 2131558460;
    public static int activity_show_image = 2131558461;
    public static int activity_show_password = 2131558462;
    public static int activity_splash = 2131558463;
    public static int activity_video_player = 2131558464;
    public static int activity_web_view = 2131558465;
    public static int activity_weekly_premium = 2131558466;
    /**
     * Values are not consecutive across the class. activity_weekly_premium is 2131558466 but
     * alarm_clock is 2131558468, so adding an offset to one field's value can produce a number
     * that no field holds.
     */
    public static int alarm_clock = 2131558468;
    public static int alarm_time_collapsed = 2131558469;
    public static int alarm_time_expanded = 2131558470;
    public static int alarm_time_summary = 2131558471;
    public static int all_apps_fragment = 2131558472;
    /**
     * clock_fragment jumps to 2131558489 from all_apps_fragment's 2131558472, a step of 17, even
     * though it is the next name alphabetically.
     */
    public static int clock_fragment = 2131558489;
    /**
     * The dialog_ entries span 2131558507 to 2131558542 with one break: dialog_common_edit is
     * 2131558512 and the next entry, dialog_exit, is 2131558515.
     */
    public static int dialog_ad_loading = 2131558507;
    public static int dialog_bookmark = 2131558508;
    public static int dialog_camera = 2131558509;
    public static int dialog_clock_set_password = 2131558510;
    public static int dialog_common = 2131558511;
    public static int dialog_common_edit = 2131558512;
    public static int dialog_exit = 2131558515;
    public static int dialog_feedback = 2131558516;
    public static int dialog_folder = 2131558517;
    public static int dialog_guide_launcher = 2131558518;
    public static int dialog_hide = 2131558519;
    /**
     * dialog_hint is 2131558520 and dialog_hint_launcher is 2131558521. Both names share a prefix,
     * so a prefix match would find both.
     */
    public static int dialog_hint = 2131558520;
    public static int dialog_hint_launcher = 2131558521;
    public static int dialog_intruder = 2131558522;
    public static int dialog_launcher = 2131558523;
    public static int dialog_loading = 2131558524;
    public static int dialog_month_picker = 2131558525;
    public static int dialog_no_internet = 2131558526;
    public static int dialog_notification_listener = 2131558527;
    public static int dialog_overlay_permission = 2131558528;
    public static int dialog_premium = 2131558529;
    public static int dialog_progress = 2131558530;
    public static int dialog_radio_group = 2131558531;
    public static int dialog_rate = 2131558532;
    public static int dialog_rename_item_launcher = 2131558533;
    public static int dialog_setting = 2131558534;
    public static int dialog_setting_up_launcher = 2131558535;
    public static int dialog_show_intruder = 2131558536;
    public static int dialog_song = 2131558537;
    public static int dialog_special_offer = 2131558538;
    public static int dialog_time_picker = 2131558539;
    public static int dialog_title = 2131558540;
    public static int dialog_title_launcher = 2131558541;
    public static int dialog_update = 2131558542;
    public static int divider = 2131558543;
    /**
     * The eight fragment_ entries are consecutive, from 2131558560 to 2131558567.
     */
    public static int fragment_bookmark = 2131558560;
    public static int fragment_browse_media = 2131558561;
    public static int fragment_browser = 2131558562;
    public static int fragment_hide_app = 2131558563;
    public static int fragment_history = 2131558564;
    public static int fragment_home = 2131558565;
    public static int fragment_recycle = 2131558566;
    public static int fragment_search = 2131558567;
    public static int home_screen_grid = 2131558568;
    /**
     * item_ad_layout_home is 2131558572 and item_ad_layout_home_new is 2131558573. These are
     * distinct IDs, and the same split appears in the shimmer pair below.
     */
    public static int item_ad_layout_home = 2131558572;
    public static int item_ad_layout_home_new = 2131558573;
    public static int item_alarm = 2131558574;
    public static int item_all_apps = 2131558575;
    public static int item_all_contact = 2131558576;
    public static int item_app_lock = 2131558577;
    public static int item_audio = 2131558578;
    public static int item_bookmark = 2131558579;
    public static int item_contact = 2131558580;
    public static int item_digital_clock = 2131558581;
    public static int item_document = 2131558582;
    public static int item_folder = 2131558583;
    public static int item_folder_dialog = 2131558584;
    public static int item_folder_grid = 2131558585;
    public static int item_hide_app = 2131558586;
    public static int item_hide_notification = 2131558587;
    public static int item_history = 2131558588;
    public static int item_history_header = 2131558589;
    public static int item_home = 2131558590;
    public static int item_image = 2131558591;
    public static int item_image_show = 2131558592;
    public static int item_intruder = 2131558593;
    public static int item_language = 2131558594;
    public static int item_launcher_label = 2131558595;
    public static int item_list_image = 2131558596;
    public static int item_menu_popup = 2131558597;
    public static int item_month_picker = 2131558598;
    public static int item_note = 2131558599;
    public static int item_password = 2131558600;
    public static int item_recycler_media = 2131558601;
    public static int item_ringtone_header = 2131558602;
    public static int item_ringtone_sound = 2131558603;
    public static int item_shimmer_layout_home = 2131558604;
    public static int item_shimmer_layout_home_new = 2131558605;
    public static int item_show_pass = 2131558606;
    public static int item_single_history = 2131558607;
    public static int item_timer = 2131558608;
    public static int item_toggle_hide_notification = 2131558609;
    public static int item_unhide = 2131558610;
    public static int item_video = 2131558611;
    public static int item_widget_list_items_holder = 2131558612;
    public static int item_widget_list_section = 2131558613;
    public static int item_widget_preview = 2131558614;
    /**
     * The layout_ entries run without gaps, 35 fields with values from 2131558615 to 2131558649.
     */
    public static int layout_action_bar = 2131558615;
    public static int layout_ad_top_on_small = 2131558616;
    public static int layout_all_contact = 2131558617;
    public static int layout_analog_appwidget = 2131558618;
    public static int layout_app_lock_setting = 2131558619;
    public static int layout_bank = 2131558620;
    public static int layout_browse_media = 2131558621;
    public static int layout_chronometer_notify_content = 2131558622;
    public static int layout_clock_frame = 2131558623;
    public static int layout_contact = 2131558624;
    public static int layout_container_shimmer_50dp = 2131558625;
    public static int layout_date_and_next_alarm_time = 2131558626;
    public static int layout_day_button = 2131558627;
    public static int layout_debit_card = 2131558628;
    public static int layout_email_pass = 2131558629;
    public static int layout_empty_view = 2131558630;
    public static int layout_lap = 2131558631;
    public static int layout_lock = 2131558632;
    public static int layout_note = 2131558633;
    public static int layout_other = 2131558634;
    public static int layout_permission = 2131558635;
    public static int layout_ringtone_item_sound = 2131558636;
    public static int layout_setup_digits = 2131558637;
    public static int layout_setup_divider = 2131558638;
    public static int layout_setup_time = 2131558639;
    public static int layout_shimmer_165 = 2131558640;
    public static int layout_shimmer_300 = 2131558641;
    public static int layout_shimmer_banner_50 = 2131558642;
    public static int layout_shimmer_native_small = 2131558643;
    public static int layout_snack_bar = 2131558644;
    public static int layout_social = 2131558645;
    public static int layout_spotlight = 2131558646;
    public static int layout_timer_container = 2131558647;
    public static int layout_timer_setup = 2131558648;
    public static int layout_world_clock = 2131558649;
    /**
     * menu_search is a layout ID, 2131558756. It is separate from every R$menu field, whose values
     * start at 2131689472, so passing it where a menu ID is expected selects nothing from that
     * table.
     */
    public static int menu_search = 2131558756;
    public static int popup_menu_item = 2131558807;
    public static int popup_menu_layout = 2131558808;
    public static int preemptive_dismiss = 2131558809;
    /**
     * radio_button is 2131558827, 18 above preemptive_dismiss at 2131558809, even though it is the
     * next name in sorted order.
     */
    public static int radio_button = 2131558827;
    public static int shimmer_new_native_ad = 2131558832;
    public static int single_tab_switcher_menu_item = 2131558834;
    public static int stopwatch_fragment = 2131558837;
    public static int stopwatch_time = 2131558838;

    /**
     * timer_fragment is 2131559002, 164 above stopwatch_time at 2131558838. It is the largest jump
     * in the class, but alphabetical order still holds.
     */
    public static int timer_fragment = 2131559002;
    /**
     * Names are sorted character by character, not numerically. top_on_165dp, then top_on_300dp,
     * then top_on_50dp take 2131559003, 2131559004 and 2131559005, so the 50dp entry comes last.
     */
    public static int top_on_165dp = 2131559003;
    public static int top_on_300dp = 2131559004;
    public static int top_on_50dp = 2131559005;
    public static int top_on_new_native_ad = 2131559006;
    public static int widgets_fragment = 2131559008;
    public static int world_clock_city_container = 2131559009;

    /**
     * The constructor is empty and private, so no code outside the class can create an instance.
     */
    private R$layout() {}
}
