package de.mrapp.android.tabswitcher;

/** Stand-in for the tab switcher library's reveal animation (minified h_2) from (x, y). */
public class h_2 extends a_2 {
    public final float x;
    public final float y;

    public h_2(float x, float y, long duration) {
        super(duration);
        this.x = x;
        this.y = y;
    }
}
