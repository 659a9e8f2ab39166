/*
 * Handles clicks on the bookmark screen for the BookmarkFragment it holds. It works directly on
 * that fragment's bookmarks list and database fields, so those fields must be set before any click
 * arrives.
 */
package com.callanix.lock.app.hider.browser;

import android.view.View;

import com.callanix.lock.app.hider.model.ModelClass;

/**
 * Type 0 leaves the bookmark screen. Any other type deletes every stored bookmark (removeItem with
 * isRecycle false), then refreshes the list.
 */
public final class BookmarkClickListener implements View.OnClickListener {
    public final int type;
    public final BookmarkFragment bookmarkFragment;

    public BookmarkClickListener(BookmarkFragment bookmarkFragment, int type) {
        this.type = type;
        this.bookmarkFragment = bookmarkFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BookmarkFragment fragment = bookmarkFragment;
                fragment.requireActivity().getSupportFragmentManager().popBackStack();
                break;
            }
            default: {
                BookmarkFragment fragment = bookmarkFragment;
                fragment.bookmarks.clear();
                // The list is reloaded from the database (items of type 4, the type
                // ToolbarClickListener writes bookmarks with) before deleting. Removal therefore
                // works on what is stored, not on what the screen last showed.
                fragment.bookmarks.addAll(fragment.database.getItemsByType(4));
                for (int i = 0; i < fragment.bookmarks.size(); i++) {
                    fragment.database.removeItem((ModelClass) fragment.bookmarks.get(i), false);
                }
                // Refreshing after removal lets the screen match the now-empty store.
                fragment.refreshList();
            }
        }
    }
}
