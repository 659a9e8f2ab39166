/*
 * Names XML resources by int ID as static fields sorted by name. The values skip, such as
 * backup_rules at 2132148226 followed by data_extraction_rules at 2132148228.
 */
package com.callanix.lock.app.hider;

public final class R$xml {
    public static int alarm_volume_preference = 2132148224;
    public static int analog_appwidget = 2132148225;
    public static int backup_rules = 2132148226;
    public static int data_extraction_rules = 2132148228;
    public static int device_admin = 2132148229;
    public static int filepath = 2132148231;
    public static int network_security_config = 2132148234;
    public static int screensaver_settings = 2132148235;
    public static int settings = 2132148236;

    private R$xml() {}
}
