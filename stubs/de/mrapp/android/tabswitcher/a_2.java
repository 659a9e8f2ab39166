package de.mrapp.android.tabswitcher;

/**
 * Stand-in for the tab switcher library's animation base (minified a_2). The plain tab list
 * shows changes at once, so an animation only carries its duration (-1: the default).
 */
public abstract class a_2 {
    public final long duration;

    protected a_2(long duration) {
        this.duration = duration;
    }
}
