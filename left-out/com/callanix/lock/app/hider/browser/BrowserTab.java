package com.callanix.lock.app.hider.browser;

/**
 * Links a tab to its BrowserActivity so the listeners can reach that activity's views.
 */
public final class BrowserTab extends de.mrapp.android.tabswitcher.i {

    public final BrowserActivity activity;

    public BrowserTab(BrowserActivity activity) {
        super(1);
        this.activity = activity;
    }

}
