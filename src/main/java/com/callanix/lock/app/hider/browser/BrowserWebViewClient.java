package com.callanix.lock.app.hider.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.model.ModelClass;

import java.util.Objects;

/**
 * On each page start in a tab, shows the toolbar's title, search and bookmark views. It marks the
 * activity so that BrowserChromeClient records the next icon as history. It then reloads the
 * stored bookmarks into the activity's pendingItems list and sets the bookmark icon filled or
 * outlined by whether the new URL is among them. The URL then becomes the toolbar text.
 */
public final class BrowserWebViewClient extends WebViewClient {
    public final BrowserTab tab;

    public BrowserWebViewClient(BrowserTab browserTab) {
        super();
        this.tab = browserTab;
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favIcon) {
        super.onPageStarted(view, url, favIcon);
        BrowserActivity.titleText.setVisibility(View.VISIBLE);
        BrowserActivity.searchIcon.setVisibility(View.VISIBLE);
        BrowserActivity.homeIcon.setVisibility(View.VISIBLE);
        BrowserTab tab = this.tab;
        BrowserActivity activity = tab.activity;

        activity.isSuspended = true;
        activity.pendingItems.clear();

        BrowserActivity activity2 = tab.activity;
        activity2.pendingItems.addAll(activity2.database.getBookmarks());
        boolean isAlreadyBookmark = false;

        // URLs are compared as exact strings, and the loop runs to the end even after a match. A
        // null URL on either side never matches, which gives the outline icon.
        for (int i = 0; i < tab.activity.pendingItems.size(); i++) {
            if (((ModelClass.ModelBookmark)
                    tab.activity.pendingItems.get(i)).getUrl() != null && url != null
                    && Objects.equals(((ModelClass.ModelBookmark)
                    tab.activity.pendingItems.get(i)).getUrl(), url)) {
                isAlreadyBookmark = true;
            }
        }
        if (isAlreadyBookmark) {
            BrowserActivity.homeIcon.setImageResource(R.drawable.ic_bookmark);
        } else {
            BrowserActivity.homeIcon.setImageResource(R.drawable.ic_bookmark_outline);
        }
        BrowserActivity.titleText.setText(url);
    }
}
