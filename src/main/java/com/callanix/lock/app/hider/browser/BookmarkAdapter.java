/*
 * Feeds the bookmark list to a RecyclerView: each row is inflated from item_bookmark into a
 * BookmarkViewHolder and bound to the entry at its position. The list is the same ArrayList object
 * that the fragment refills, so the fragment's reloads and BookmarkActionListener's in-place edits
 * appear after a notify call. BookmarkActionListener uses the database and editDialog fields when
 * it saves an edit.
 */
package com.callanix.lock.app.hider.browser;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.model.ModelClass;

import app.hider.VaultDatabase;
import app.hider.callback.ClickActionListener;

import java.util.ArrayList;
import java.util.Objects;

public final class BookmarkAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final VaultDatabase database;
    public final BookmarkFragment fragment;
    public final LayoutInflater inflater;
    /**
     * Shared with BookmarkFragment and stored by reference, so clearing it there empties this
     * adapter too.
     */
    public final ArrayList bookmarks;
    /**
     * Must hold the showing edit dialog before a save in BookmarkActionListener, which dismisses
     * it.
     */
    public Dialog editDialog;

    public BookmarkAdapter(BookmarkFragment bookmarkFragment, FragmentActivity activity, ArrayList bookmarks) {
        this.fragment = bookmarkFragment;
        this.activity = activity;
        this.bookmarks = bookmarks;
        this.database = new VaultDatabase(activity);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getItemCount() {
        return this.bookmarks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookmarkViewHolder holder = (BookmarkViewHolder) viewHolder;
        ArrayList items = this.bookmarks;
        // Positions past the end of the list are left unbound rather than throwing.
        if (position < items.size()) {
            holder.titleText.setText(((ModelClass.ModelBookmark) items.get(position)).getName());
            String url = ((ModelClass.ModelBookmark) items.get(position)).getUrl();
            holder.urlText.setText(url);
            // The image is a Base64 string; the literal text "null" marks a bookmark without one,
            // which gets the ic_web placeholder.
            boolean equals = Objects.equals(((ModelClass.ModelBookmark) items.get(position)).getImage(), "null");
            ImageView imageView = holder.bookmarkImage;
            if (!equals) {
                try {
                    // Flag 0 is Base64.DEFAULT; a string that is not valid Base64 throws, the
                    // catch ignores it, and the ImageView keeps what it had.
                    byte[] bs = Base64.decode(((ModelClass.ModelBookmark) items.get(position)).getImage(), 0);
                    imageView.setImageBitmap(BitmapFactory.decodeByteArray(bs, 0, bs.length));
                } catch (Exception e) {
                }
            } else {
                imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.ic_web));
            }
            // The option-menu button gets a ClickActionListener with this adapter, the row
            // position and code 4.
            ClickActionListener clickListener = new ClickActionListener(this, position, 4);
            holder.optionMenuButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int item_bookmark = R.layout.item_bookmark;
        View view = this.inflater.inflate(item_bookmark, parent, false);
        return new BookmarkViewHolder(this, view);
    }
}
