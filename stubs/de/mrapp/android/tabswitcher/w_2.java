package de.mrapp.android.tabswitcher;

/**
 * Stand-in for the tab switcher library's switcher listener (minified w_2): told when the switcher
 * is shown (e) or hidden (f), when the selected tab changes (r), and when a tab is added (b), one
 * tab is removed (t) or all tabs are removed (d).
 */
public interface w_2 {
    void b(TabSwitcher switcher, int index, Tab tab, a_2 animation);

    void d(TabSwitcher switcher, Tab[] tabs, l_2 animation);

    void e();

    void f();

    void r();

    void t(TabSwitcher switcher, int index, Tab tab, l_2 animation);
}
