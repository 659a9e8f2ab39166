/*
 * Handles two kinds of clicks, and mode picks which one. Mode 0 saves an edited bookmark from the
 * edit dialog. Any other mode undoes a tab removal from a snackbar. The three Object slots change
 * meaning with mode: for 0 they are the BookmarkAdapter, the title field and the URL field; for
 * mode 1, as BrowserActivity.showUndoSnackbar builds it, they are the BrowserActivity, the
 * Snackbar and the removed Tab array. position is the list index being edited, or the index passed
 * along with the removed tabs.
 */
package com.callanix.lock.app.hider.browser;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.callanix.lock.app.hider.model.ModelClass;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

import java.util.ArrayList;

public final class BookmarkActionListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object secondary;
    public final Object payload;
    public final int position;

    public BookmarkActionListener(Object owner, Object secondary, Object payload, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.secondary = secondary;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Object payloadLocal = this.payload;
        Object secondaryLocal = this.secondary;
        Object ownerLocal = this.owner;
        switch (this.mode) {
            case 0:
                BookmarkAdapter adapter = (BookmarkAdapter) ownerLocal;
                AppCompatEditText titleInput = (AppCompatEditText) secondaryLocal;
                Editable titleValue = titleInput.getText();
                FragmentActivity activity = adapter.activity;
                // A null Editable skips this check; only non-null text that trims to empty shows
                // the toast. Duration 0 is Toast.LENGTH_SHORT.
                if (titleValue != null && titleInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity, "Enter Title...", 0).show();
                } else {
                    AppCompatEditText urlInput = (AppCompatEditText) payloadLocal;
                    if (urlInput.getText() == null || urlInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(activity, "Enter Url...", 0).show();
                    } else {
                        // The new record takes the stored id and image of the entry at position,
                        // plus the trimmed new title and URL, and updateRecord writes it under
                        // type 4. The list entry itself is also edited in place, so the adapter
                        // shows the change without reloading.
                        ModelClass.ModelBookmark bookmark = new ModelClass.ModelBookmark();
                        ArrayList bookmarks = adapter.bookmarks;
                        int pos = this.position;
                        bookmark.setId(((ModelClass.ModelBookmark) bookmarks.get(pos)).getId());
                        if (titleInput.getText() != null) {
                            bookmark.setName(titleInput.getText().toString().trim());
                        }
                        bookmark.setUrl(urlInput.getText().toString().trim());
                        bookmark.setImage(((ModelClass.ModelBookmark) bookmarks.get(pos)).getImage());
                        if (bookmarks.size() >= pos) {
                            if (titleInput.getText() != null) {
                                ((ModelClass.ModelBookmark) bookmarks.get(pos)).setName(titleInput.getText().toString().trim());
                            }
                            ((ModelClass.ModelBookmark) bookmarks.get(pos)).setUrl(urlInput.getText().toString().trim());
                        }
                        adapter.database.updateRecord(4, bookmark);
                        // Only this row is rebound before the dialog closes. When validation fails
                        // the dialog stays open, so the user can correct the input.
                        adapter.notifyItemChanged(pos);
                        adapter.editDialog.dismiss();
                    }
                }
                break;
            default:
                String viewTypeKey = BrowserActivity.VIEW_TYPE_KEY;
                // Clearing the snackbar action on the next line hides its undo button, so the same
                // tabs cannot be restored twice from this snackbar.
                BrowserActivity browser = (BrowserActivity) ownerLocal;
                ((com.google.android.material.snackbar.Snackbar) secondaryLocal).setAction(null, null);
                boolean hasTabs = browser.tabSwitcher.f_4.h();
                Tab[] tabs = (Tab[]) payloadLocal;
                if (hasTabs) {
                    TabSwitcher switcher = browser.tabSwitcher;
                    switcher.e(new android.support.v4.os.d_2(
                            switcher,
                            tabs,
                            this.position,
                            3,
                            false));
                } else if (tabs.length == 1) {
                    browser.tabSwitcher.d(tabs[0], 0, browser.createTabSwitchAnimation());
                }
                break;
        }
    }
}
