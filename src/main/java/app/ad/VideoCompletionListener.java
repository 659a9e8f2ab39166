/*
 * Restores the preview state when playback ends. The two image views become visible, while the
 * video view and the control container are set to GONE. This reverses what VideoPlayClickListener
 * and VideoPreparedListener set.
 */
package app.ad;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

// Shows the preview images again and hides the video once it completes.
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final ImageView imageView;
    public final ImageView placeholder;
    public final VideoView videoView;
    public final LinearLayout container;

    public VideoCompletionListener(ImageView imageView, ImageView placeholder, VideoView videoView, LinearLayout container, int kind) {
        this.kind = kind;
        this.imageView = imageView;
        this.placeholder = placeholder;
        this.videoView = videoView;
        this.container = container;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // GONE, rather than INVISIBLE, releases the space the video and controls held in the
        // layout.
        this.imageView.setVisibility(View.VISIBLE);
        this.placeholder.setVisibility(View.VISIBLE);
        this.videoView.setVisibility(View.GONE);
        this.container.setVisibility(View.GONE);
    }
}
