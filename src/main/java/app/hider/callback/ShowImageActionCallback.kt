/*
 * Completion callback for image viewer actions: it picks a ShowImageRunnable mode by kind and runs
 * it on the UI thread. Kind 1 first marks the activity ready and shows its controls.
 */
package app.hider.callback

import app.binding.PagerScreenBinding
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity

class ShowImageActionCallback(
    val activity: ShowImageActivity,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                activity.runOnUiThread(ShowImageRunnable(activity, 2))
            }

            1 -> {
                activity.isReady = true
                AndroidUtils.setVisible((activity.binding as PagerScreenBinding).contentLayout)
                activity.runOnUiThread(ShowImageRunnable(activity, 1))
            }

            else -> {
                activity.runOnUiThread(ShowImageRunnable(activity, 4))
            }
        }
    }
}
