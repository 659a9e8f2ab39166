package com.callanix.lock.app.hider.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.callanix.lock.app.hider.R;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

/**
 * Links a tab to its BrowserActivity so the listeners can reach that activity's views. As the
 * switcher's decorator it gives every tab its own page (fragment_browser: a WebView with this
 * browser's clients, the private search page, the top and bottom bars wired to
 * ToolbarClickListener), and points the activity's page fields at the tab that is shown.
 */
public final class BrowserTab extends de.mrapp.android.tabswitcher.i {

    public final BrowserActivity activity;

    public BrowserTab(BrowserActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public View onInflateView(LayoutInflater inflater, ViewGroup parent, Tab tab) {
        View view = inflater.inflate(R.layout.fragment_browser, parent, false);
        WebView page = view.findViewById(R.id.web_view);
        page.setWebViewClient(new BrowserWebViewClient(this));
        page.setWebChromeClient(new BrowserChromeClient(this));
        // 0 back through the page history, 1 new search, 2 search from the current URL,
        // 3 bookmark, 4 leave the browser, 5 home, other: the bookmark/history menu.
        view.findViewById(R.id.linear_web_previous).setOnClickListener(new ToolbarClickListener(this, 0));
        view.findViewById(R.id.top_toolbar_search).setOnClickListener(new ToolbarClickListener(this, 1));
        view.findViewById(R.id.search_text).setOnClickListener(new ToolbarClickListener(this, 2));
        view.findViewById(R.id.iv_bookmark).setOnClickListener(new ToolbarClickListener(this, 3));
        view.findViewById(R.id.iv_back_web).setOnClickListener(new ToolbarClickListener(this, 4));
        view.findViewById(R.id.linear_web_home).setOnClickListener(new ToolbarClickListener(this, 5));
        view.findViewById(R.id.linear_web_menu).setOnClickListener(new ToolbarClickListener(this, 6));
        return view;
    }

    @Override
    public void onShowTab(Context context, TabSwitcher switcher, View view, Tab tab, int index) {
        BrowserActivity.webView = view.findViewById(R.id.web_view);
        BrowserActivity.titleText = view.findViewById(R.id.search_text);
        BrowserActivity.searchIcon = view.findViewById(R.id.top_toolbar_search_icon);
        BrowserActivity.homeIcon = view.findViewById(R.id.iv_bookmark);
        activity.privateSearchLayout = view.findViewById(R.id.custom_web);
        activity.progressBar = view.findViewById(R.id.progressBar);
        activity.backButton = view.findViewById(R.id.iv_back_web);
        activity.forwardButton = view.findViewById(R.id.iv_previous);
        // Adding a tab hides the page of the tab it leaves (createRevealFromToolbar); a tab with a
        // loaded page shows it again when it is switched back to.
        if (BrowserActivity.webView.getUrl() != null) {
            activity.privateSearchLayout.setVisibility(View.GONE);
            BrowserActivity.webView.setVisibility(View.VISIBLE);
            BrowserActivity.titleText.setVisibility(View.VISIBLE);
            BrowserActivity.searchIcon.setVisibility(View.VISIBLE);
            BrowserActivity.homeIcon.setVisibility(View.VISIBLE);
        }
    }
}
