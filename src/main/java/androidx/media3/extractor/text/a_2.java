package androidx.media3.extractor.text;

import android.view.MenuItem;

import com.callanix.lock.app.hider.browser.BookmarkFragment;
import com.callanix.lock.app.hider.browser.BrowserTab;
import com.callanix.lock.app.hider.browser.HistoryFragment;

import r3.MenuItemClickListener;

/**
 * The app's own listener of the browser's bookmark/history popup (kind 5, ToolbarClickListener's
 * menu), kept under the library name its caller uses. Item 1 (Bookmark) opens the bookmark list
 * over the browser, item 2 (History) the visited pages.
 */
public final class a_2 implements MenuItemClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        BrowserTab tab = (BrowserTab) target;
        if (item.getItemId() == 1) {
            tab.activity.showFragment(new BookmarkFragment());
        } else if (item.getItemId() == 2) {
            tab.activity.showFragment(new HistoryFragment());
        }
    }
}
