package de.mrapp.android.tabswitcher;

/** Stand-in for the tab switcher library's layout kind (minified b_2). */
public enum b_2 {
    PHONE,
    TABLET
}
