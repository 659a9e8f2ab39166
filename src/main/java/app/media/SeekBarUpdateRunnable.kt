package app.media

import android.media.MediaPlayer
import android.os.Handler
import android.widget.SeekBar
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity

/**
 * Moves the audio dialog's seek bar with the player of the activity, once a second, for as long as
 * the activity holds a player: kind 2 for [ChildMediaActivity], kind 3 for [MediaActivity].
 */
class SeekBarUpdateRunnable(private val kind: Int, private val activity: Any, private val seekBar: SeekBar) : Runnable {
    override fun run() {
        val player: MediaPlayer?
        val handler: Handler
        when (kind) {
            2 -> {
                val a = activity as ChildMediaActivity
                player = a.mediaPlayer
                handler = a.handler
            }
            else -> {
                val a = activity as MediaActivity
                player = a.mediaPlayer
                handler = a.handler
            }
        }
        if (player == null) return
        try {
            seekBar.max = player.duration
            seekBar.progress = player.currentPosition
        } catch (e: IllegalStateException) {
            // The player was released; the dialog is closing.
            return
        }
        handler.postDelayed(this, 1000)
    }
}
