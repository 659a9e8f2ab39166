/*
 * Lists mipmap resource IDs as static int fields named ic_*, in alphabetical order. All 21 values
 * run consecutively from 2131755008 to 2131755028.
 */
package com.callanix.lock.app.hider;

public final class R$mipmap {
    public static int ic_app_launcher = 2131755008;
    public static int ic_calculator = 2131755009;
    public static int ic_calendar = 2131755010;
    public static int ic_camera = 2131755011;
    public static int ic_clock = 2131755012;
    public static int ic_contacts = 2131755013;
    public static int ic_dialer = 2131755014;
    public static int ic_draw = 2131755015;
    public static int ic_file_manager = 2131755016;
    public static int ic_flashlight = 2131755017;
    public static int ic_gallery = 2131755018;
    public static int ic_keyboard = 2131755019;
    /**
     * ic_launcher, ic_launcher_foreground and ic_launcher_round are three separate IDs, 2131755020
     * to 2131755022, so picking an icon by a name prefix would match all three.
     */
    public static int ic_launcher = 2131755020;
    public static int ic_launcher_foreground = 2131755021;
    public static int ic_launcher_round = 2131755022;
    public static int ic_music_player = 2131755023;
    public static int ic_notes = 2131755024;
    public static int ic_simple_launcher = 2131755025;
    public static int ic_sms_messenger = 2131755026;
    public static int ic_thank_you = 2131755027;
    public static int ic_voice_recorder = 2131755028;

    private R$mipmap() {}
}
