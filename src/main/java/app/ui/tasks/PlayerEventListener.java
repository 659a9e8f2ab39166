/*
 * Watches a dashboard's ExoPlayer. Once playback starts, it hides the progress bar held as the
 * tertiary view of the activity's hint holder. When playback ends, it schedules a CallbackRunnable
 * with code 19 for the player, two seconds later on the main thread.
 */
package app.ui.tasks;

import android.view.View;
import app.callbacks.CallbackRunnable;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

public final class PlayerEventListener implements Player.Listener {

    public final DashboardActivity activity;
    public final ExoPlayer player;


    public PlayerEventListener(DashboardActivity dashboardActivity, ExoPlayer exoPlayer) {
        this.activity = dashboardActivity;
        this.player = exoPlayer;
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        // Only the switch to playing acts; stopping or pausing leaves the bar as it is.
        if (z) {
            ((ProgressBar) this.activity.getHintHolder().tertiary).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // 4 is Player.STATE_ENDED
        if (i == 4) {
            new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunnable(this.player, 19), 2000L);
        }
    }
}
