package android.support.v4.os;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

/**
 * Stand-in for the tab switcher library's several-tabs modification, under the minified name the
 * browser's undo (BookmarkActionListener) uses: run by TabSwitcher.e, it adds the tabs back from
 * index on (kind 3).
 */
public class d_2 implements Runnable {
    public final TabSwitcher switcher;
    public final Tab[] tabs;
    public final int index;
    public final int kind;
    public final boolean animate;

    public d_2(TabSwitcher switcher, Tab[] tabs, int index, int kind, boolean animate) {
        this.switcher = switcher;
        this.tabs = tabs;
        this.index = index;
        this.kind = kind;
        this.animate = animate;
    }

    @Override
    public void run() {
        int at = Math.min(index, switcher.getCount());
        for (Tab tab : tabs) {
            switcher.d(tab, at++, null);
        }
    }
}
