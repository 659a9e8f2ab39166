/*
 * Maps each menu resource name to an int ID in a static field, in alphabetical order with rising
 * values that skip from 2131689474 to 2131689477.
 */
package com.callanix.lock.app.hider;

public final class R$menu {
    public static int add_widget = 2131689472;
    public static int bottom_navigation_menu = 2131689473;
    public static int cab_delete_only = 2131689474;
    public static int menu_app_icon = 2131689477;
    public static int menu_bookmark_item = 2131689478;
    public static int menu_home_screen = 2131689479;
    public static int menu_navigation = 2131689480;
    public static int menu_settings = 2131689481;
    public static int menu_web = 2131689482;
    public static int tab = 2131689483;
    public static int tab_switch = 2131689484;
    public static int widget_menu = 2131689485;

    private R$menu() {}
}
