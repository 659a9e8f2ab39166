/*
 * Once the ad is closed, passes every value captured at construction unchanged to
 * MediaActivity.showMediaPreview, so the media preview opens from the close callback.
 */
package app.hider.callback

import app.ad.AdCloseListener
import android.content.Intent
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.MediaActivity

class AdCloseCallback(
    val activity: MediaActivity,
    val fromSelection: Boolean,
    val media: ModelMedia?,
    val openIntent: Intent?,
    val bypass: Boolean
) : AdCloseListener {
    override fun onAdClose() {
        MediaActivity.showMediaPreview(activity, fromSelection, media, openIntent, bypass)
    }
}
