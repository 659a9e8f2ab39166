/*
 * Runs cleanup when a dialog on the media screen is dismissed. Mode 0 clears the isSelected flag
 * on every folder in folderList, and any other mode stops and releases the activity's media
 * player.
 */
package app.hider.callback

import android.content.DialogInterface
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.MediaActivity

class MediaDismissListener(
    private val activity: MediaActivity,
    private val mode: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        when (mode) {
            // Only the flags change; folderList keeps all its entries.
            0 -> {
                if (!activity.folderList.isEmpty()) {
                    for (next in activity.folderList) {
                        next.isSelected = false
                    }
                }
            }

            else -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    val player = activity.mediaPlayer
                    if (player != null) {
                        try {
                            // A playing player is paused first; it is released either way, and
                            // exceptions are swallowed. The reference and isPlaying are reset too.
                            if (player.isPlaying) {
                                player.pause()
                            }
                            player.release()
                        } catch (e: Exception) {
                        }
                    }
                    // These fields are reset even when no player existed, but only while the
                    // activity is alive.
                    activity.mediaPlayer = null
                    activity.isPlaying = false
                }
            }
        }
    }
}
