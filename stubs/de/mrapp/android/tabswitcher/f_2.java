package de.mrapp.android.tabswitcher;

import android.graphics.RectF;

/**
 * Stand-in for the tab switcher library's padding change (minified f_2), handed to TabSwitcher.c:
 * an area and the gravity it applies to.
 */
public class f_2 {
    public final RectF area;
    public final int gravity;

    public f_2(RectF area, int gravity) {
        this.area = area;
        this.gravity = gravity;
    }
}
