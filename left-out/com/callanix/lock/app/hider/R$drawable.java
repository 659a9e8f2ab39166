/*
 * Holds integer identifiers for the app's drawable resources, one public static field per
 * drawable, so other code can name an image or shape through a field instead of a literal number.
 * Every value has the high half 0x7f08, which keeps these ids apart from the font ids (0x7f09) and
 * integer ids (0x7f0b) in the sibling classes. Fields are listed in name order, and their values
 * rise in that same order, though not always in steps of one. The class only carries data: nothing
 * here reads or changes the fields.
 */
package com.callanix.lock.app.hider;

/**
 * Final, with a private constructor, so it works only as a namespace of static fields: callers
 * write R$drawable.ic_lock and never create or extend an instance.
 */
public final class R$drawable {
  /**
   * These fields are static but not final, so none is a compile-time constant. Each use is a field
   * read at run time, and no field can serve as a case label in a switch, which needs constant
   * expressions; compare with if/else instead. This first field also holds the lowest value in the
   * class, 0x7f08009d.
   */
  public static int actionmenu_background = 0x7f08009d;

  public static int appwidget_clock_dial = 0x7f080124;

  public static int appwidget_clock_hour = 0x7f080125;

  public static int appwidget_clock_minute = 0x7f080126;

  public static int bg_action_bar_home = 0x7f080129;

  public static int bg_action_bar_media = 0x7f08012a;

  public static int bg_ad = 0x7f08012b;

  public static int bg_ad_logo_corner = 0x7f08012c;

  public static int bg_ad_tag = 0x7f08012d;

  public static int bg_ad_tag_new = 0x7f08012e;

  public static int bg_ad_video = 0x7f08012f;

  public static int bg_black_round = 0x7f080130;

  public static int bg_bottom_round = 0x7f080131;

  public static int bg_bottom_sheet_dialog = 0x7f080132;

  public static int bg_btn = 0x7f080133;

  public static int bg_btn_ad = 0x7f080134;

  public static int bg_btn_round = 0x7f080135;

  public static int bg_calldorado_note = 0x7f080136;

  public static int bg_circle_transparent = 0x7f080137;

  public static int bg_circle_white = 0x7f080138;

  public static int bg_day_button_animatable = 0x7f080139;

  public static int bg_day_button_checked_to_unchecked_anim = 0x7f08013a;

  public static int bg_day_button_transparent = 0x7f08013b;

  public static int bg_day_button_unchecked_to_checked_anim = 0x7f08013c;

  public static int bg_day_button_white = 0x7f08013d;

  public static int bg_digital_clock = 0x7f08013e;

  public static int bg_dotted_border = 0x7f08013f;

  public static int bg_edit_text = 0x7f080140;

  public static int bg_edit_text_feedback = 0x7f080141;

  public static int bg_intruder = 0x7f080142;

  public static int bg_media_controller = 0x7f080143;

  public static int bg_month = 0x7f080144;

  public static int bg_negative_btn = 0x7f080145;

  public static int bg_negative_btn_round = 0x7f080146;

  public static int bg_new_app_added = 0x7f080147;

  public static int bg_popup_menu = 0x7f080148;

  public static int bg_premium_gradient = 0x7f080149;

  public static int bg_premium_view = 0x7f08014a;

  public static int bg_progress = 0x7f08014b;

  public static int bg_progress_blank = 0x7f08014c;

  public static int bg_progress_fill = 0x7f08014d;

  public static int bg_round = 0x7f08014e;

  public static int bg_round_corner_bottom = 0x7f08014f;

  public static int bg_search_browser = 0x7f080150;

  public static int bg_selected_dot = 0x7f080151;

  public static int bg_text_dashboard = 0x7f080152;

  public static int bg_toggle_circle = 0x7f080153;

  public static int bg_transparent = 0x7f080154;

  public static int bg_union = 0x7f080155;

  public static int bg_unselected_dot = 0x7f080156;

  public static int bg_weekly_premium_user = 0x7f080157;

  public static int bg_with_border = 0x7f080158;

  public static int bg_with_gray_border = 0x7f080159;

  /**
   * Neighbouring ids are not always one apart. bg_with_gray_border is 0x7f080159 and this field is
   * 0x7f08015a, but the next field jumps to 0x7f080163, so adding one to an id does not reach the
   * next field.
   */
  public static int black_dialog_background = 0x7f08015a;

  public static int button_background_stroke = 0x7f080163;

  public static int clock_analog_dial = 0x7f080167;

  public static int clock_analog_hour = 0x7f080168;

  public static int clock_analog_minute = 0x7f080169;

  public static int clock_analog_second = 0x7f08016a;

  public static int cursor_white = 0x7f080180;

  public static int dialog_bg = 0x7f080190;

  public static int dialog_you_background = 0x7f080191;

  /**
   * The jump from dialog_you_background (0x7f080191) to this field (0x7f0801e4) is 0x53. Values
   * still only rise from field to field, which is why no two fields in this class share an id.
   */
  public static int fab_bg_mini = 0x7f0801e4;

  public static int fab_bg_normal = 0x7f0801e5;

  public static int flag_french = 0x7f0801e8;

  public static int flag_germany = 0x7f0801e9;

  public static int flag_india = 0x7f0801ea;

  public static int flag_japan = 0x7f0801eb;

  public static int flag_korea = 0x7f0801ec;

  public static int flag_portugal = 0x7f0801ed;

  public static int flag_russia = 0x7f0801ee;

  public static int flag_spain = 0x7f0801ef;

  public static int flag_system = 0x7f0801f0;

  public static int flag_turkey = 0x7f0801f1;

  public static int flag_usa = 0x7f0801f2;

  public static int ic_add = 0x7f0801f8;

  public static int ic_add_apps = 0x7f0801f9;

  public static int ic_add_highlight = 0x7f0801fa;

  public static int ic_advance_features = 0x7f0801fb;

  public static int ic_alarm = 0x7f0801fc;

  public static int ic_alarm_animated = 0x7f0801fd;

  public static int ic_alarm_dash = 0x7f0801fe;

  public static int ic_android = 0x7f0801ff;

  public static int ic_anim_caret_up = 0x7f080200;

  public static int ic_apk = 0x7f080201;

  public static int ic_app_lock = 0x7f080202;

  public static int ic_arrow_left_vector = 0x7f080205;

  public static int ic_ask_new_app = 0x7f080206;

  public static int ic_audio = 0x7f080207;

  public static int ic_audio_outline = 0x7f080208;

  public static int ic_back = 0x7f080209;

  public static int ic_back_ios = 0x7f08020a;

  public static int ic_backspace = 0x7f08020b;

  public static int ic_backward = 0x7f08020c;

  public static int ic_bank = 0x7f08020d;

  public static int ic_bg_alarm = 0x7f08020e;

  public static int ic_bg_home = 0x7f08020f;

  public static int ic_bg_premium = 0x7f080210;

  public static int ic_bg_special_offer_dialog = 0x7f080211;

  public static int ic_bookmark = 0x7f080212;

  public static int ic_bookmark_outline = 0x7f080213;

  public static int ic_browser = 0x7f080214;

  public static int ic_btn_pro = 0x7f080215;

  public static int ic_call = 0x7f080216;

  public static int ic_camera = 0x7f08021d;

  public static int ic_cancel = 0x7f08021e;

  public static int ic_caret_down = 0x7f08021f;

  public static int ic_caret_down_anim = 0x7f080220;

  public static int ic_caret_up = 0x7f080221;

  public static int ic_center_point = 0x7f080222;

  /**
   * ic_check_box (0x7f080223) and ic_checkbox (0x7f080224) are separate fields with separate ids,
   * so swapping one name for the other changes which drawable is used. The underscore sorts before
   * 'b', which is why ic_check_box comes first.
   */
  public static int ic_check_box = 0x7f080223;

  public static int ic_checkbox = 0x7f080224;

  public static int ic_checked_premium = 0x7f080225;

  public static int ic_checked_round = 0x7f080226;

  public static int ic_clock = 0x7f080228;

  public static int ic_clock_animated = 0x7f080229;

  public static int ic_clock_dash = 0x7f08022b;

  public static int ic_clock_menu = 0x7f08022c;

  public static int ic_clock_notification = 0x7f08022d;

  public static int ic_close = 0x7f08022e;

  public static int ic_close_small = 0x7f08022f;

  public static int ic_close_with_padding = 0x7f080230;

  public static int ic_copy = 0x7f080231;

  public static int ic_cross_vector = 0x7f080232;

  public static int ic_css = 0x7f080233;

  public static int ic_debit_credit = 0x7f08023c;

  public static int ic_delete = 0x7f08023d;

  public static int ic_delete_vector = 0x7f08023e;

  public static int ic_diamond = 0x7f08023f;

  public static int ic_dismiss = 0x7f080240;

  public static int ic_docs = 0x7f080241;

  public static int ic_documents = 0x7f080242;

  public static int ic_done = 0x7f080243;

  public static int ic_down = 0x7f080244;

  public static int ic_drag_handle_vector = 0x7f080245;

  public static int ic_dust_bin = 0x7f080246;

  public static int ic_email_pass = 0x7f080247;

  public static int ic_empty = 0x7f080248;

  public static int ic_error = 0x7f080249;

  public static int ic_fab_alarm = 0x7f08024a;

  public static int ic_fab_stop = 0x7f08024b;

  public static int ic_folder = 0x7f08024c;

  public static int ic_folder_outline = 0x7f08024d;

  public static int ic_full_screen = 0x7f08024e;

  public static int ic_gift = 0x7f08024f;

  public static int ic_grid = 0x7f080250;

  public static int ic_hide = 0x7f080251;

  public static int ic_hide_app_with_bg = 0x7f080252;

  public static int ic_hide_dialog = 0x7f080253;

  public static int ic_hide_new = 0x7f080254;

  public static int ic_hide_vector = 0x7f080255;

  public static int ic_hint = 0x7f080256;

  public static int ic_hint_highlight = 0x7f080257;

  public static int ic_history = 0x7f080258;

  public static int ic_home = 0x7f080259;

  public static int ic_home_web = 0x7f08025a;

  public static int ic_hour_hand = 0x7f08025b;

  public static int ic_html = 0x7f08025c;

  public static int ic_info_vector = 0x7f08025d;

  public static int ic_intruder = 0x7f08025e;

  public static int ic_label = 0x7f080260;

  public static int ic_lap = 0x7f080261;

  public static int ic_left = 0x7f080262;

  public static int ic_list = 0x7f080263;

  public static int ic_lock = 0x7f080264;

  public static int ic_lock_app = 0x7f080265;

  public static int ic_long_arrow = 0x7f080266;

  public static int ic_menu = 0x7f08026a;

  public static int ic_more = 0x7f08026b;

  public static int ic_music = 0x7f080270;

  public static int ic_mute_notification = 0x7f080271;

  public static int ic_navigation = 0x7f080272;

  public static int ic_next = 0x7f080273;

  /**
   * Because every field is public and not final, any code can assign it. Each field exists once
   * for the whole class, so such an assignment changes the value that all later readers see.
   */
  public static int ic_night_mode = 0x7f080274;

  /**
   * ic_no_ad (0x7f080275) and ic_no_add (0x7f080276) differ by one letter but hold different ids;
   * the same holds for ic_remove_ad and ic_remove_ads just below.
   */
  public static int ic_no_ad = 0x7f080275;

  public static int ic_no_add = 0x7f080276;

  public static int ic_no_alarm = 0x7f080277;

  public static int ic_no_apps = 0x7f080278;

  public static int ic_notes = 0x7f080279;

  public static int ic_notification = 0x7f08027a;

  public static int ic_notification_dialog = 0x7f08027b;

  public static int ic_notification_new = 0x7f08027c;

  public static int ic_offer_price = 0x7f08027d;

  public static int ic_orientation = 0x7f08027e;

  public static int ic_other = 0x7f08027f;

  public static int ic_password = 0x7f080280;

  public static int ic_pattern_lock = 0x7f080281;

  public static int ic_pause = 0x7f080282;

  public static int ic_permission = 0x7f080283;

  public static int ic_photo = 0x7f080284;

  public static int ic_photos = 0x7f080285;

  public static int ic_placeholder_album_artwork = 0x7f080286;

  public static int ic_play = 0x7f080287;

  public static int ic_play_pause = 0x7f080288;

  public static int ic_previous = 0x7f080289;

  public static int ic_rar = 0x7f08028a;

  public static int ic_rate_us = 0x7f08028b;

  public static int ic_rect_blue = 0x7f08028c;

  public static int ic_recycle = 0x7f08028d;

  public static int ic_refresh = 0x7f08028e;

  public static int ic_remove_ad = 0x7f08028f;

  public static int ic_remove_ads = 0x7f080290;

  public static int ic_rename_vector = 0x7f080291;

  public static int ic_reset = 0x7f080292;

  public static int ic_resize_vector = 0x7f080293;

  public static int ic_right = 0x7f080294;

  public static int ic_ring_notification = 0x7f080295;

  public static int ic_ringtone = 0x7f080296;

  public static int ic_ringtone_not_found = 0x7f080297;

  public static int ic_ringtone_silent = 0x7f080298;

  public static int ic_search = 0x7f080299;

  public static int ic_search_vector = 0x7f08029b;

  public static int ic_security = 0x7f08029c;

  public static int ic_select = 0x7f08029d;

  public static int ic_select_new = 0x7f08029e;

  public static int ic_setting = 0x7f08029f;

  public static int ic_setting_polygon = 0x7f0802a0;

  public static int ic_shortcut_new_alarm = 0x7f0802a1;

  public static int ic_shortcut_new_timer = 0x7f0802a2;

  public static int ic_shortcut_screensaver = 0x7f0802a3;

  public static int ic_shortcut_stopwatch = 0x7f0802a4;

  public static int ic_social = 0x7f0802a5;

  public static int ic_start = 0x7f0802a6;

  public static int ic_stop = 0x7f0802a7;

  public static int ic_stopwatch = 0x7f0802a8;

  public static int ic_stopwatch_animated = 0x7f0802a9;

  public static int ic_stopwatch_dash = 0x7f0802aa;

  /**
   * ic_strike is 0x7f0802ab and ic_strike_2 is 0x7f0802ac. The suffix is part of the field name
   * only and cannot be turned into an offset.
   */
  public static int ic_strike = 0x7f0802ab;

  public static int ic_strike_2 = 0x7f0802ac;

  public static int ic_switch_thumb = 0x7f0802ad;

  public static int ic_switch_track = 0x7f0802ae;

  public static int ic_tab_alarm = 0x7f0802af;

  public static int ic_tab_clock = 0x7f0802b0;

  public static int ic_tab_stopwatch = 0x7f0802b1;

  public static int ic_tab_timer = 0x7f0802b2;

  public static int ic_three_dots_vector = 0x7f0802b3;

  public static int ic_time = 0x7f0802b4;

  public static int ic_timer = 0x7f0802b5;

  public static int ic_timer_animated = 0x7f0802b6;

  public static int ic_timer_dash = 0x7f0802b7;

  public static int ic_uncheck = 0x7f0802b8;

  public static int ic_unhide = 0x7f0802b9;

  public static int ic_unlimited_access = 0x7f0802ba;

  public static int ic_unlock = 0x7f0802bb;

  public static int ic_unselect = 0x7f0802bc;

  public static int ic_unselect_new = 0x7f0802bd;

  public static int ic_up = 0x7f0802be;

  public static int ic_use_offline = 0x7f0802bf;

  public static int ic_video = 0x7f0802c0;

  public static int ic_video_thumb = 0x7f0802c1;

  public static int ic_videos = 0x7f0802c2;

  public static int ic_volume = 0x7f0802c3;

  public static int ic_warning = 0x7f0802c4;

  public static int ic_web = 0x7f0802c5;

  public static int ic_web_right = 0x7f0802c6;

  public static int ic_xml = 0x7f0802c7;

  public static int ic_zip = 0x7f0802c8;

  public static int img_ad = 0x7f0802d5;

  public static int img_alarm_clock = 0x7f0802d6;

  public static int img_alarm_off = 0x7f0802d7;

  public static int img_analog_clock_preview = 0x7f0802d8;

  public static int img_app = 0x7f0802d9;

  public static int img_background_expanded = 0x7f0802da;

  public static int img_bank = 0x7f0802db;

  public static int img_bg_price_special_offer = 0x7f0802dc;

  public static int img_bg_rate = 0x7f0802dd;

  public static int img_bg_remove_ads_setting = 0x7f0802de;

  public static int img_browser = 0x7f0802df;

  public static int img_clock_splash = 0x7f0802e0;

  public static int img_clock_vault = 0x7f0802e1;

  public static int img_contact = 0x7f0802e2;

  public static int img_dash = 0x7f0802e3;

  public static int img_dialog_close = 0x7f0802e4;

  public static int img_down_arrow = 0x7f0802e5;

  public static int img_facebook = 0x7f0802e6;

  public static int img_file = 0x7f0802e7;

  public static int img_file_pdf = 0x7f0802e8;

  public static int img_file_ppt = 0x7f0802e9;

  public static int img_file_unknown = 0x7f0802ea;

  public static int img_file_xls = 0x7f0802eb;

  public static int img_folder = 0x7f0802ec;

  public static int img_google = 0x7f0802ed;

  public static int img_home = 0x7f0802ee;

  public static int img_hour_hand = 0x7f0802ef;

  public static int img_instagram = 0x7f0802f0;

  public static int img_language = 0x7f0802f1;

  public static int img_lap = 0x7f0802f2;

  public static int img_launcher = 0x7f0802f3;

  public static int img_launcher_one = 0x7f0802f4;

  public static int img_launcher_preview = 0x7f0802f5;

  public static int img_launcher_preview_2 = 0x7f0802f6;

  public static int img_launcher_two = 0x7f0802f7;

  public static int img_message = 0x7f0802f8;

  public static int img_minute_hand = 0x7f0802f9;

  public static int img_music = 0x7f0802fa;

  public static int img_new_launcher_preview = 0x7f0802fb;

  public static int img_new_launcher_preview_2 = 0x7f0802fc;

  public static int img_no_selfie = 0x7f0802fd;

  public static int img_overlay = 0x7f0802fe;

  public static int img_pass = 0x7f0802ff;

  public static int img_pip_mode = 0x7f080300;

  public static int img_premium = 0x7f080301;

  public static int img_premium_bg = 0x7f080302;

  public static int img_privacy_policy = 0x7f080303;

  public static int img_question = 0x7f080304;

  public static int img_ratio_16_9 = 0x7f080305;

  public static int img_recycle = 0x7f080306;

  public static int img_recyclebin = 0x7f080307;

  public static int img_remove_ads_setting = 0x7f080308;

  public static int img_reset = 0x7f080309;

  public static int img_second_hand = 0x7f08030a;

  public static int img_share = 0x7f08030b;

  public static int img_snooze = 0x7f08030c;

  public static int img_star = 0x7f08030d;

  /**
   * img_star_1 through img_star_5 run from 0x7f08030e to 0x7f080312 in steps of one, but nothing
   * in this class guarantees that spacing. Picking the nth star from an array of the five fields
   * does not rely on it, whereas img_star_1 + n - 1 does.
   */
  public static int img_star_1 = 0x7f08030e;

  public static int img_star_2 = 0x7f08030f;

  public static int img_star_3 = 0x7f080310;

  public static int img_star_4 = 0x7f080311;

  public static int img_star_5 = 0x7f080312;

  public static int img_star_fill = 0x7f080313;

  public static int img_star_unique = 0x7f080314;

  public static int img_state_notify_alarm = 0x7f080315;

  public static int img_state_notify_stopwatch = 0x7f080316;

  public static int img_state_notify_timer = 0x7f080317;

  public static int img_stop = 0x7f080318;

  public static int img_stretch = 0x7f080319;

  public static int img_swipe_circle_bottom = 0x7f08031a;

  public static int img_swipe_circle_dark = 0x7f08031b;

  public static int img_swipe_circle_light = 0x7f08031c;

  public static int img_swipe_circle_top = 0x7f08031d;

  public static int img_terms = 0x7f08031e;

  public static int img_unhide = 0x7f08031f;

  public static int img_wallpaper = 0x7f080320;

  public static int img_youtube = 0x7f080321;

  /**
   * After img_youtube (0x7f080321), the ids jump to 0x7f080407 here. A range check built from the
   * first and last img_ fields therefore says nothing about the fields that follow.
   */
  public static int node_pattern_lock = 0x7f080407;

  public static int placeholder_drawable = 0x7f08041b;

  public static int popup_background = 0x7f08041c;

  public static int popup_bg = 0x7f08041d;

  public static int popup_menu_bg_you = 0x7f08041e;

  public static int rb_checked = 0x7f080420;

  public static int rb_unchecked = 0x7f080421;

  public static int ripple_background = 0x7f080422;

  public static int search_menu_background = 0x7f080423;

  public static int selected_node_pattern_lock = 0x7f080424;

  public static int tab_color_selector = 0x7f080427;

  /**
   * Another jump, from tab_color_selector (0x7f080427) to 0x7f08051f. Values stay ascending, so
   * sorted order by value still matches name order.
   */
  public static int top_popup_menu_bg_dark = 0x7f08051f;

  public static int top_popup_menu_bg_light = 0x7f080520;

  public static int transparent_button = 0x7f080521;

  public static int transparent_button_pressed = 0x7f080522;

  /**
   * The last field holds the highest value in the class, 0x7f08057a. A field added after it in
   * name order must keep values rising to preserve the ordering described above.
   */
  public static int widget_preview_background = 0x7f08057a;

  /**
   * Empty and private, so no instance can be made from outside; all access goes through the static
   * fields.
   */
  private R$drawable() {}
}
