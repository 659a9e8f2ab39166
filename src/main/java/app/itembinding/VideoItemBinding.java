/*
 * Holds the views of an item_video row plus an int kind, all final and all set once by the
 * constructor. It looks nothing up itself; the caller supplies every view. getRoot returns the
 * ConstraintLayout root.
 */
package app.itembinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a video row (item_video): the card, the bottom spacer, the more and select icons, the
 * thumbnail and the date, duration, size and title texts.
 */
public final class VideoItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final CardView clContainer;
    /**
     * The bottom spacer is typed as a plain View, not an AppCompat widget.
     */
    public final View idView;
    public final AppCompatImageView ivMore;
    public final AppCompatImageView ivSelect;
    public final AppCompatImageView ivThumb;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvDuration;
    public final AppCompatTextView tvSize;
    public final AppCompatTextView tvTitle;
    /**
     * Not a view: an int passed in and kept unchanged.
     */
    public final int kind;

    /**
     * Performs no null checks, so any view argument that is null is stored as null.
     */
    public VideoItemBinding(ConstraintLayout rootView, CardView clContainer, View idView, AppCompatImageView ivMore, AppCompatImageView ivSelect, AppCompatImageView ivThumb, AppCompatTextView tvDate, AppCompatTextView tvDuration, AppCompatTextView tvSize, AppCompatTextView tvTitle, int kind) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.idView = idView;
        this.ivMore = ivMore;
        this.ivSelect = ivSelect;
        this.ivThumb = ivThumb;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout, not clContainer; the card sits inside the root.
        return rootView;
    }
}
