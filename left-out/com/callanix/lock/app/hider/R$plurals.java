/*
 * Holds int IDs for plural string resources, texts chosen by a count at run time, as static fields
 * sorted by name with rising values. Groups share a stem and differ by prefix or suffix, so the
 * sort places related entries apart.
 */
package com.callanix.lock.app.hider;

public final class R$plurals {
    public static int alarm_alert_snooze_duration = 2131820546;
    public static int alarm_alert_snooze_set = 2131820547;
    public static int auto_silence_summary = 2131820548;
    /**
     * The by_ entries follow alphabetical order, not unit size: by_days is 2131820549 and by_years
     * is 2131820555, with hours, minutes, months, seconds and weeks in between.
     */
    public static int by_days = 2131820549;
    public static int by_hours = 2131820550;
    public static int by_minutes = 2131820551;
    public static int by_months = 2131820552;
    public static int by_seconds = 2131820553;
    public static int by_weeks = 2131820554;
    public static int by_years = 2131820555;
    public static int column_counts = 2131820556;
    /**
     * Each plain unit name is followed by its variants. days is 2131820557 and days_before is
     * 2131820558, and hours adds a third form, hours_short, at 2131820568.
     */
    public static int days = 2131820557;
    public static int days_before = 2131820558;
    public static int delete_contacts = 2131820559;
    public static int delete_items = 2131820560;
    public static int delete_warning = 2131820561;
    public static int deleting_items = 2131820562;
    /**
     * Values skip from deleting_items at 2131820562 to expired_timers_dismissed at 2131820565, so
     * IDs here cannot be enumerated by counting up from the first one.
     */
    public static int expired_timers_dismissed = 2131820565;
    public static int hours = 2131820566;
    public static int hours_before = 2131820567;
    public static int hours_short = 2131820568;
    /**
     * The seven in_ entries, 2131820569 to 2131820575, mirror the by_ units in the same
     * alphabetical order.
     */
    public static int in_days = 2131820569;
    public static int in_hours = 2131820570;
    public static int in_minutes = 2131820571;
    public static int in_months = 2131820572;
    public static int in_seconds = 2131820573;
    public static int in_weeks = 2131820574;
    public static int in_years = 2131820575;
    public static int items = 2131820576;
    public static int minutes = 2131820577;
    public static int minutes_before = 2131820578;
    public static int minutes_short = 2131820579;
    public static int months = 2131820580;
    public static int months_before = 2131820581;
    public static int moving_items_into_bin = 2131820582;
    /**
     * row_counts is 2131820584, two above moving_items_into_bin at 2131820582, while column_counts
     * near the top is 2131820556.
     */
    public static int row_counts = 2131820584;
    public static int seconds = 2131820585;
    public static int seconds_before = 2131820586;
    public static int trial_expires_days = 2131820587;
    public static int weeks = 2131820588;
    public static int weeks_before = 2131820589;
    public static int years = 2131820590;
    public static int years_before = 2131820591;

    private R$plurals() {}
}
