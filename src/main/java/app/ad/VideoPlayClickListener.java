/*
 * Switches from preview to playback on a click. Both image views are hidden, the video view and
 * the progress bar are shown, and playback starts. VideoPreparedListener later hides the progress
 * bar once the player is ready.
 */
package app.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

// Starts the backing VideoView and hides the play/image chrome.
public final class VideoPlayClickListener implements View.OnClickListener {
    public final int kind;
    public final ImageView imageView;
    public final ImageView placeholder;
    public final VideoView videoView;
    public final ProgressBar progressBar;

    public VideoPlayClickListener(ImageView imageView, ImageView placeholder, VideoView videoView, ProgressBar progressBar, int kind) {
        this.kind = kind;
        this.imageView = imageView;
        this.placeholder = placeholder;
        this.videoView = videoView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onClick(View view) {
        this.imageView.setVisibility(View.GONE);
        this.placeholder.setVisibility(View.GONE);
        this.videoView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        // Visibility is set before start, so the video view is on screen when playback begins.
        this.videoView.start();
    }
}
