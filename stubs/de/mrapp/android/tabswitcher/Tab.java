package de.mrapp.android.tabswitcher;

import android.os.Bundle;

/**
 * Stand-in for the tab switcher library's Tab (de.mrapp.android.tabswitcher, served by no
 * registry here): one tab's title and parameters.
 */
public class Tab {
    private CharSequence title;
    private Bundle parameters;

    public Tab(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }
}
