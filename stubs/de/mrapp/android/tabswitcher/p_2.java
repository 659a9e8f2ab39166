package de.mrapp.android.tabswitcher;

/**
 * Stand-in for the tab switcher library's one-tab modification (minified p_2), run by
 * TabSwitcher.e: kind 1 adds the tab at the end, kind 0 removes it.
 */
public class p_2 implements Runnable {
    public final int kind;
    public final Tab tab;
    public final TabSwitcher switcher;

    public p_2(int kind, Tab tab, TabSwitcher switcher) {
        this.kind = kind;
        this.tab = tab;
        this.switcher = switcher;
    }

    @Override
    public void run() {
        if (kind == 1) {
            switcher.d(tab, switcher.getCount(), null);
        } else {
            switcher.removeTab(tab);
        }
    }
}
