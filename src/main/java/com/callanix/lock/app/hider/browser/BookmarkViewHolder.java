/*
 * Holds the icon, title, URL and option-menu views of one item_bookmark row. It makes the whole
 * row clickable through a ClickHandler with code 14, which receives this holder.
 */
package com.callanix.lock.app.hider.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callanix.lock.app.hider.R;

import app.listeners.ClickHandler;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public final ImageView bookmarkImage;
    public final TextView urlText;
    public final ImageView optionMenuButton;
    public final TextView titleText;
    /**
     * Gives anything handed this holder, such as the row ClickHandler, a path back to the owning
     * adapter.
     */
    public final BookmarkAdapter adapter;

    public BookmarkViewHolder(BookmarkAdapter bookmarkAdapter, View view) {
        super(view);
        this.adapter = bookmarkAdapter;
        this.bookmarkImage = (ImageView) view.findViewById(R.id.iv_bookmark_image);
        this.optionMenuButton = (ImageView) view.findViewById(R.id.iv_bookmark_optionmenu);
        this.titleText = (TextView) view.findViewById(R.id.tv_bookmark_title);
        this.urlText = (TextView) view.findViewById(R.id.tv_bookmark_url);
        ClickHandler clickHandler = new ClickHandler(this, 14);
        view.setOnClickListener(clickHandler);
    }
}
