/*
 * Handles seek bar dragging for three players, chosen by kind. Kinds 0 and 1 drive an activity's
 * mediaPlayer and isPlaying flag: touching pauses, each drag step seeks and restarts playback, and
 * release resumes. Each drag step also schedules a SeekBarUpdateRunnable. Any other kind drives
 * the video player, where dragging only updates the time label and the seek happens on release.
 */
package app.hider.callback

import android.widget.SeekBar
import app.callbacks.TaggedHolder
import app.dialog.formatDuration
import app.media.SeekBarUpdateRunnable
import app.binding.VideoPlayerBinding
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity

/**
 * What target and holder hold depends on kind. For 0 and 1, target is the activity and holder a
 * TaggedHolder whose secondary is the seek bar. Otherwise target is the player binding and holder
 * the VideoPlayerActivity. A mismatched pair throws ClassCastException.
 */
class MediaSeekBarListener(
    val kind: Int,
    val target: Any,
    val holder: Any
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar?, progress: Int, fromUser: kotlin.Boolean
    ) {
        when (kind) {
            0 -> {
                // Only user drags seek; progress set from code is ignored here.
                if (fromUser) {
                    val c = target as ChildMediaActivity
                    c.mediaPlayer?.seekTo(progress)
                    val seekBar = (holder as TaggedHolder).secondary as SeekBar
                    // A new SeekBarUpdateRunnable is posted with a 1000 ms delay on every
                    // user-driven change.
                    c.handler.postDelayed(SeekBarUpdateRunnable(2, c, seekBar), 1000)
                    // Playback paused by onStartTrackingTouch restarts during the drag itself, not
                    // only on release.
                    if (!c.isPlaying) {
                        c.mediaPlayer?.start()
                        if (!c.isPlaying) {
                            c.mediaPlayer?.start()
                            c.isPlaying = true
                        }
                        c.isPlaying = true
                    }
                }
            }

            1 -> {
                if (fromUser) {
                    val activity = target as MediaActivity
                    // Unlike kind 0, this kind touches the player only while the activity is not
                    // finishing or destroyed.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.mediaPlayer?.seekTo(progress)
                        val seekBar = (holder as TaggedHolder).secondary as SeekBar
                        activity.handler.postDelayed(
                            SeekBarUpdateRunnable(3, activity, seekBar),
                            1000
                        )
                        if (!activity.isPlaying) {
                            activity.mediaPlayer?.start()
                            activity.isPlaying = true
                        }
                    }
                }
            }

            else -> {
                // Runs for every change, user-driven or not, and only updates the time label; the
                // actual seek waits for onStopTrackingTouch.
                val b3 = target as VideoPlayerBinding
                b3.tvCurrentTime.setText(
                    formatDuration(progress.toLong())
                )
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
                val c = target as ChildMediaActivity
                if (c.isPlaying) {
                    c.mediaPlayer?.pause()
                    c.isPlaying = false
                }
            }

            1 -> {
                val c = target as MediaActivity
                if (c.isPlaying) {
                    c.mediaPlayer?.pause()
                    c.isPlaying = false
                }
            }

            else -> {
                val c = holder as VideoPlayerActivity
                // Cancels the pending hide of the controls so they stay visible while the user
                // drags.
                c.mHandler.removeCallbacks(c.hideControlsTask)
                c.player?.pause()
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (kind) {
            0 -> {
                val c = target as ChildMediaActivity
                if (!c.isPlaying) {
                    c.mediaPlayer?.start()
                    c.isPlaying = true
                }
            }

            1 -> {
                val c = target as MediaActivity
                if (!c.isPlaying) {
                    c.mediaPlayer?.start()
                    c.isPlaying = true
                }
            }

            else -> {
                val c = holder as VideoPlayerActivity
                val player = c.player
                if (player != null) {
                    // A null seek bar seeks to 0. Playback then starts, and hideControlsTask runs
                    // at once rather than after a delay.
                    player.seekTo((seekBar?.progress ?: 0).toLong())
                    player.setPlayWhenReady(true)
                    c.hideControlsTask.run()
                }
            }
        }
    }
}
