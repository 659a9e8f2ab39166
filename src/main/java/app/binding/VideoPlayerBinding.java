/*
 * Holds direct references to the video player screen's views so callers reach them as fields
 * rather than by looking each one up. The constructor stores each view it is given once. Five
 * further fields hold views that are already stored under their layout names, so either name
 * reaches the same object. getRoot returns the top-level layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the video player screen (activity_video_player), built by VideoPlayerActivity.
 */
public final class VideoPlayerBinding implements ViewBinding {

    /**
     * The top-level layout; getRoot returns it, so this is the view a caller attaches as the
     * screen's content.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout idActionBar;
    public final View idBackward;
    public final ConstraintLayout idController;
    public final View idForward;
    public final FrameLayout idFrameLayout;
    public final FrameLayout idFrameLayoutBannerAd;
    public final PlayerView idPlayerView;
    public final ProgressBar idProgress;
    public final SeekBar idSeekbar;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivBackward;
    public final AppCompatImageView ivCloseAd;
    public final AppCompatImageView ivForward;
    public final AppCompatImageView ivNext;
    public final AppCompatImageView ivOrientation;
    public final ImageView ivPlayPause;
    public final AppCompatImageView ivPrevious;
    public final AppCompatImageView ivSizeChange;
    public final ConstraintLayout layoutAdMain;
    public final LinearLayoutCompat layoutAdRecommended;
    public final AppCompatTextView tvBackward;
    public final AppCompatTextView tvDuration;
    public final AppCompatTextView tvForward;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvTotalDuration;

    // The same views under the names other callers use.
    public final ImageView playPauseButton;
    /**
     * The same object as idController, so hiding or showing either one changes the same controls
     * container.
     */
    public final ConstraintLayout controlsLayout;
    /**
     * The same object as ivSizeChange; a listener set through one name replaces a listener set
     * through the other.
     */
    public final AppCompatImageView ivResizeMode;
    /**
     * This points at tvDuration, not tvTotalDuration, so the current-time text and tvDuration are
     * one view.
     */
    public final AppCompatTextView tvCurrentTime;
    public final PlayerView playerView;

    /**
     * Twenty-six views in a fixed order; several share a type (nine AppCompatImageView, five
     * AppCompatTextView), so swapping two of them still compiles but binds the wrong view. Nothing
     * is checked for null, so a missing view is stored and fails only when a caller uses it.
     */
    public VideoPlayerBinding(ConstraintLayout rootView, ConstraintLayout idActionBar, View idBackward, ConstraintLayout idController, View idForward, FrameLayout idFrameLayout, FrameLayout idFrameLayoutBannerAd, PlayerView idPlayerView, ProgressBar idProgress, SeekBar idSeekbar, AppCompatImageView ivBack, AppCompatImageView ivBackward, AppCompatImageView ivCloseAd, AppCompatImageView ivForward, AppCompatImageView ivNext, AppCompatImageView ivOrientation, ImageView ivPlayPause, AppCompatImageView ivPrevious, AppCompatImageView ivSizeChange, ConstraintLayout layoutAdMain, LinearLayoutCompat layoutAdRecommended, AppCompatTextView tvBackward, AppCompatTextView tvDuration, AppCompatTextView tvForward, AppCompatTextView tvTitle, AppCompatTextView tvTotalDuration) {
        this.rootView = rootView;
        this.idActionBar = idActionBar;
        this.idBackward = idBackward;
        this.idController = idController;
        this.idForward = idForward;
        this.idFrameLayout = idFrameLayout;
        this.idFrameLayoutBannerAd = idFrameLayoutBannerAd;
        this.idPlayerView = idPlayerView;
        this.idProgress = idProgress;
        this.idSeekbar = idSeekbar;
        this.ivBack = ivBack;
        this.ivBackward = ivBackward;
        this.ivCloseAd = ivCloseAd;
        this.ivForward = ivForward;
        this.ivNext = ivNext;
        this.ivOrientation = ivOrientation;
        this.ivPlayPause = ivPlayPause;
        this.ivPrevious = ivPrevious;
        this.ivSizeChange = ivSizeChange;
        this.layoutAdMain = layoutAdMain;
        this.layoutAdRecommended = layoutAdRecommended;
        this.tvBackward = tvBackward;
        this.tvDuration = tvDuration;
        this.tvForward = tvForward;
        this.tvTitle = tvTitle;
        this.tvTotalDuration = tvTotalDuration;
        // These copies are taken from the parameters, so each one is the identical object as its
        // layout-named field. Since all fields are final, the two names can never drift apart.
        this.playPauseButton = ivPlayPause;
        this.controlsLayout = idController;
        this.ivResizeMode = ivSizeChange;
        this.tvCurrentTime = tvDuration;
        this.playerView = idPlayerView;
    }

    @Override
    public final View getRoot() {
        // Returns the stored layout itself, not a copy, so changes made through it show on screen.
        return rootView;
    }
}
