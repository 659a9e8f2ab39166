/*
 * Called once the player is ready. It hides the progress bar, stores the player in the static
 * com.bumptech.glide.d_2.c, shows the control container and sets the play button icon. The static
 * d_2.e then decides the volume and the mute button icon. Both kinds do the same work and differ
 * only in whether the context is used as given or cast to Activity.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

// Shows the video controls once the player is prepared and applies the current mute state.
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final ProgressBar progressBar;
    public final LinearLayout container;
    public final ImageView playButton;
    public final Context context;
    public final ImageView muteButton;

    public VideoPreparedListener(ProgressBar progressBar, LinearLayout container, ImageView playButton, Context context, ImageView muteButton, int kind) {
        this.kind = kind;
        this.progressBar = progressBar;
        this.container = container;
        this.playButton = playButton;
        this.context = context;
        this.muteButton = muteButton;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0: {
                progressBar.setVisibility(View.GONE);
                // d_2.c is shared static state, so after this line it refers to this player,
                // across all instances, until something assigns it again.
                com.bumptech.glide.d_2.c = mediaPlayer;
                container.setVisibility(View.VISIBLE);
                Context context = this.context;
                Drawable playIcon = com.bumptech.glide.d_2.y(context, 2131231286);
                playButton.setImageDrawable(playIcon);
                // When d_2.e is true, both channels are set to volume 0; otherwise both are set to
                // 1, which is full volume. The mute button icon is chosen to match.
                if (com.bumptech.glide.d_2.e) {
                    com.bumptech.glide.d_2.c.setVolume(0.0F, 0.0F);
                    Drawable mutedIcon = com.bumptech.glide.d_2.y(context, 2131231285);
                    muteButton.setImageDrawable(mutedIcon);
                } else {
                    com.bumptech.glide.d_2.c.setVolume(1.0F, 1.0F);
                    Drawable unmutedIcon = com.bumptech.glide.d_2.y(context, 2131231291);
                    muteButton.setImageDrawable(unmutedIcon);
                }
                break;
            }
            default: {
                this.progressBar.setVisibility(View.GONE);
                com.bumptech.glide.d_2.c = mediaPlayer;
                this.container.setVisibility(View.VISIBLE);
                // This kind requires the context to be an Activity; any other Context fails here
                // with ClassCastException.
                Activity activity = (Activity) this.context;
                Drawable icon = com.bumptech.glide.d_2.y(activity, 2131231286);
                playButton.setImageDrawable(icon);
                if (com.bumptech.glide.d_2.e) {
                    com.bumptech.glide.d_2.c.setVolume(0.0F, 0.0F);
                    icon = com.bumptech.glide.d_2.y(activity, 2131231285);
                    muteButton.setImageDrawable(icon);
                } else {
                    com.bumptech.glide.d_2.c.setVolume(1.0F, 1.0F);
                    icon = com.bumptech.glide.d_2.y(activity, 2131231291);
                    muteButton.setImageDrawable(icon);
                }
                break;
            }
        }
    }
}
