/*
 * Gives raw resource IDs as static int fields sorted by name. The values skip, for example from
 * 2131886081 to 2131886085, so they cannot be enumerated by counting.
 */
package com.callanix.lock.app.hider;

public final class R$raw {
    public static int alarm_expiry = 2131886080;
    public static int animation_diamond = 2131886081;
    public static int clock_click = 2131886085;
    public static int lottie_guide_hide_app = 2131886090;
    public static int lottie_launcher = 2131886091;
    public static int lottie_reset_password = 2131886092;
    public static int sound_timer = 2131886096;
    public static int timer_expiry = 2131886097;

    private R$raw() {}
}
