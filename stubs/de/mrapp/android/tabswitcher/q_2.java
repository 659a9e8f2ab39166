package de.mrapp.android.tabswitcher;

/**
 * Stand-in for the tab switcher library's switcher modification (minified q_2), run by
 * TabSwitcher.e: kind 0 removes every tab, kind 2 shows or hides the tab list.
 */
public class q_2 implements Runnable {
    public final TabSwitcher switcher;
    public final int kind;

    public q_2(TabSwitcher switcher, int kind) {
        this.switcher = switcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            switcher.clear();
        } else {
            switcher.setSwitcherShown(!switcher.f_4.h());
        }
    }
}
