/*
 * Keeps the video screen in step with the player. It shows a progress bar while buffering, sets
 * the duration and seek range once ready, and moves to the next entry in the activity's mediaList
 * when a video ends. On a playback error it shows a message and closes the screen. Every step
 * except the buffering case first checks isActivityAlive.
 */
package app.hider.callback

import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity
import app.dialog.formatDuration
import app.helpers.AndroidUtils
import app.callbacks.CallbackRunnable

class VideoPlayerListener(
    val activity: VideoPlayerActivity
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        val binding = VideoPlayerActivity.requireBinding(activity)
        val progressBar: ProgressBar = binding.idProgress

        when (playbackState) {
            Player.STATE_BUFFERING -> AndroidUtils.setVisible(progressBar)
            Player.STATE_READY -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    AndroidUtils.setGone(progressBar)
                    activity.player?.playWhenReady = true
                    // On ready, playback starts, the controls are hidden through hideControlsTask,
                    // and a CallbackRunnable with code 8 is posted to run 3000 ms later.
                    activity.hideControlsTask.run()
                    val dur =
                        (activity.mediaList[activity.mediaPosition] as ModelMedia).duration
                    binding.tvDuration.text = formatDuration(dur)
                    // The seek bar's maximum is the player's duration in milliseconds converted to
                    // Int, or 0 when there is no player.
                    binding.idSeekbar.max = activity.player?.duration?.toInt() ?: 0
                    Handler(Looper.getMainLooper()).postDelayed(
                        CallbackRunnable(
                            activity, 8
                        ), 3000
                    )
                }
            }

            Player.STATE_ENDED -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    // Advances to the next item and wraps to 0 after the last one; for example,
                    // with 3 items, ending at position 2 restarts at 0. playWhenReady is cleared
                    // before preparePlayer is called.
                    if (activity.mediaPosition != activity.mediaList.size - 1) {
                        activity.player?.playWhenReady = false
                        activity.mediaPosition++
                        activity.preparePlayer()
                    } else {
                        activity.player?.playWhenReady = false
                        activity.mediaPosition = 0
                        activity.preparePlayer()
                    }
                }
            }
        }

    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        if (AndroidUtils.isActivityAlive(activity)) {
            AndroidUtils.showMessageOnUi(
                activity, activity.getString(R.string.we_can_t_play_this_video)
            )
            activity.finish()
        }
    }

}
