/*
 * Reacts to the end of playback for one of three owners chosen by kind, either clearing the owning
 * activity's player and playing flag or forwarding the event.
 */
package app.hider.callback

import android.media.MediaPlayer
import android.view.KeyEvent
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.inmobi.media.L8

/**
 * A completion listener whose [kind] selects the owner: [ChildMediaActivity], [MediaActivity]
 * or an InMobi [L8]
 */
internal class MediaCompletionListener(private val owner: KeyEvent.Callback, private val kind: Int) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        val owner = owner
        when (kind) {
            // Kind 0 releases the player stored in the activity, not the one passed in, and skips
            // the release when that field is already null.
            0 -> {
                val activity = owner as ChildMediaActivity
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer!!.release()
                    activity.mediaPlayer = null
                }
                activity.isPlaying = false
            }

            // Kind 1 releases the player passed in and then clears the activity's reference to it.
            1 -> {
                val activity = owner as MediaActivity
                player.release()
                activity.mediaPlayer = null
                activity.isPlaying = false
            }

            else -> {
                // Any other kind casts the owner to L8 and passes it with the finished player to
                // L8.a.
                L8.a(owner as L8, player)
            }
        }
    }
}
