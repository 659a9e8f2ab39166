package de.mrapp.android.tabswitcher;

/** Stand-in for the tab switcher library's animation builder (minified d_2): a_5 is the duration, -1 for the default. */
public class d_2 {
    public long a_5 = -1;
}
