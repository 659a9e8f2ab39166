/*
 * Runs after an ad closes in MediaActivity and either closes the activity or opens a media
 * preview, depending on finishOnClose. Every other constructor value is only passed through to
 * MediaActivity.showMediaPreview.
 */
package app.hider.callback

import android.content.Intent

import app.ad.AdCloseListener
import app.helpers.AndroidUtils
import app.binding.ToolbarPagerBinding
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.MediaActivity

class AdCloseMediaAction(
    private val activity: MediaActivity,
    private val finishOnClose: Boolean,
    private val launchForResult: Boolean,
    private val media: ModelMedia,
    private val intent: Intent,
    private val finishAfter: Boolean
) : AdCloseListener {

    override fun onAdClose() {
        run {
            // The ad can outlive the activity, so nothing is touched once it is no longer alive;
            // return@run leaves the run block, which here is the whole method.
            if (!AndroidUtils.isActivityAlive(activity)) return@run
            // Before finishing, the scroll listener is removed from the pager's recycler view.
            if (finishOnClose) {
                (activity.binding!! as ToolbarPagerBinding).recyclerView.removeOnScrollListener(activity.scrollListener)
                activity.finish()
            } else {
                MediaActivity.showMediaPreview(
                    activity = activity,
                    launchForResult = launchForResult,
                    media = media,
                    intent = intent,
                    finish = finishAfter
                )
            }
        }
    }
}
