package de.mrapp.android.tabswitcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the tab switcher library's tab decorator (minified i): the app inflates one view
 * per tab and fills it when that tab is shown.
 */
public abstract class i {
    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }

    public abstract View onInflateView(LayoutInflater inflater, ViewGroup parent, Tab tab);

    public abstract void onShowTab(Context context, TabSwitcher switcher, View view, Tab tab, int index);
}
