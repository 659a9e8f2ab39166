package de.mrapp.android.tabswitcher;

/** Stand-in for the tab switcher library's animation of removed tabs (minified l_2). */
public class l_2 extends a_2 {
    public l_2(long duration) {
        super(duration);
    }
}
