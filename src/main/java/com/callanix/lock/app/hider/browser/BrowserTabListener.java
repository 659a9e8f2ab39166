/*
 * Handles two browser toolbar clicks, and mode picks which one. Mode 0, which BrowserActivity sets
 * after each tab change, copies a title onto the selected tab and then calls the switcher's e with
 * a q_2 built with code 2; it does nothing when there are no tabs. Any other mode, used with 1 for
 * the add-tab button, opens a new private tab at index 0 with the reveal animation from
 * BrowserActivity.
 */
package com.callanix.lock.app.hider.browser;

import android.view.View;
import android.webkit.WebView;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

import app.helpers.AndroidUtils;

public final class BrowserTabListener implements View.OnClickListener {
    public final int mode;
    public final BrowserActivity activity;

    public BrowserTabListener(BrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                BrowserActivity browser = activity;
                if (browser.tabSwitcher.getCount() != 0) {
                    // While the private-search layout is visible, the tab is titled "Private
                    // Search". Otherwise it takes the web view's title, and it keeps its old title
                    // when the view or its title is null.
                    if (browser.privateSearchLayout.getVisibility() == View.VISIBLE) {
                        try {
                            TabSwitcher switcher = browser.tabSwitcher;
                            int selectedTabIndex = switcher.getSelectedTabIndex();
                            Tab tab = switcher.f_4.o(selectedTabIndex);
                            String string = "Private Search";
                            tab.setTitle(string);
                        } catch (Exception exception) {
                            // A failure while reading the selected tab is only logged; the e call
                            // below still runs.
                            AndroidUtils.logInfo("Title must not null", "Exception");
                        }
                    } else {
                        try {
                            WebView currentWebView = BrowserActivity.webView;
                            if (currentWebView != null && currentWebView.getTitle() != null) {
                                TabSwitcher switcher = browser.tabSwitcher;
                                int selectedTabIndex = switcher.getSelectedTabIndex();
                                Tab tab = switcher.f_4.o(selectedTabIndex);
                                String title = BrowserActivity.webView.getTitle();
                                tab.setTitle(title);
                            }
                        } catch (Exception exception) {
                            AndroidUtils.logInfo("Title must not null", "Exception");
                        }
                    }
                    TabSwitcher switcher = browser.tabSwitcher;
                    switcher.e(new de.mrapp.android.tabswitcher.q_2(switcher, 2));
                }
                break;
            }
            default: {
                BrowserActivity browser = activity;
                int count = browser.tabSwitcher.getCount();
                // The current count sets the view type: with 2 tabs open, the new one gets 2 % 3 =
                // 2.
                Tab tab = browser.createPrivateTab(count);
                de.mrapp.android.tabswitcher.h_2 animation = browser.createRevealFromToolbar();
                int defaultIndex = 0;
                browser.tabSwitcher.d(tab, defaultIndex, animation);
                break;
            }
        }
    }
}
