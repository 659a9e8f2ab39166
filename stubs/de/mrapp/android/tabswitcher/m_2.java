package de.mrapp.android.tabswitcher;

import android.graphics.RectF;

/**
 * Stand-in for the tab switcher library's toolbar-area change (minified m_2), handed to
 * TabSwitcher.c: the area the system insets leave for the toolbar.
 */
public class m_2 {
    public final RectF area;

    public m_2(RectF area) {
        this.area = area;
    }
}
