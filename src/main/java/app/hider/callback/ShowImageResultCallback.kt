/*
 * Receives results for the image viewer by kind. Kind 0 shows the controls and restarts their
 * two-second hide, kind 1 deletes the current item after a confirmed dialog, and any other kind
 * restores it.
 */
package app.hider.callback

import app.binding.PagerScreenBinding
import app.helpers.AndroidUtils
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity

class ShowImageResultCallback(
    val activity: ShowImageActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                AndroidUtils.setVisible((activity.binding as PagerScreenBinding).contentLayout)
                val handler = activity.handler
                val hideRunnable = activity.hideRunnable
                // Removing before posting leaves only one pending hide at a time.
                handler.removeCallbacks(hideRunnable)
                handler.postDelayed(hideRunnable, 2000L)
            }

            1 -> {
                // The result must be a Boolean. False does nothing, and a confirmed delete is also
                // dropped when adHelper is null.
                val restored = result as Boolean
                if (restored) {
                    activity.isReady = true
                    activity.adHelper?.let { adHelper ->
                        MediaDeleteHelper.deleteMedia(
                            activity, 2, arrayListOf<ModelMedia>(activity.mediaList[activity.mediaPosition]),
                            adHelper, ShowImageActionCallback(activity, 0)
                        )
                    }
                }
            }

            else -> {
                val restored = result as Boolean
                if (restored) {
                    // The restore finishes through ShowImageActionCallback kind 1, which marks the
                    // activity ready and shows its controls.
                    MediaDeleteHelper.restoreMedia(
                        activity, arrayListOf<ModelMedia>(activity.mediaList[activity.mediaPosition]),
                        activity.adHelper, false, ShowImageActionCallback(activity, 1)
                    )
                }
            }
        }
    }
}
