package de.mrapp.android.tabswitcher;

/** Stand-in for the tab switcher library's swipe animation (minified e_2), centred at centerX. */
public class e_2 extends l_2 {
    public final float centerX;

    public e_2(long duration, float centerX) {
        super(duration);
        this.centerX = centerX;
    }
}
