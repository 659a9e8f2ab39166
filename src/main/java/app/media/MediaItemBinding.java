package app.media;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a media row of the mixed list (item_recycler_media): the container, the spacer and
 * the video mark views, the thumbnail, the select and play icons and the duration, size and title.
 */
public final class MediaItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clContainer;
    public final View idSpace;
    public final View idView;
    public final AppCompatImageView ivImage;
    public final AppCompatImageView ivSelect;
    public final AppCompatImageView ivVideo;
    public final AppCompatTextView tvDuration;
    public final AppCompatTextView tvSize;
    public final AppCompatTextView tvTitle;
    public final int kind;

    public MediaItemBinding(ConstraintLayout rootView, ConstraintLayout clContainer, View idSpace, View idView, AppCompatImageView ivImage, AppCompatImageView ivSelect, AppCompatImageView ivVideo, AppCompatTextView tvDuration, AppCompatTextView tvSize, AppCompatTextView tvTitle, int kind) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.idSpace = idSpace;
        this.idView = idView;
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
        this.ivVideo = ivVideo;
        this.tvDuration = tvDuration;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
