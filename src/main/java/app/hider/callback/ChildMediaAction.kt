/*
 * Dispatches a child-media completion by mode. Mode 0 may show the loading dialog, modes 1 and 2
 * post a ChildMediaRunnable with codes 4 and 5 to the UI thread, and mode 3 or any other value
 * posts code 6.
 */
package app.hider.callback

import app.dialog.DialogHelper
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity

class ChildMediaAction(
    private val activity: ChildMediaActivity,
    private val mode: Int
) : () -> Unit {

    override fun invoke(): kotlin.Unit {
        when (mode) {
            0 -> {
                // The loading dialog appears only before data is loaded, and firstLoad
                // records that it did, so updateList dismisses it.
                if (!activity.dataLoaded) {
                    activity.firstLoad = true
                    DialogHelper.showLoadingDialog(activity)
                }
            }

            1 -> {
                // Posting through runOnUiThread lets this callback be invoked from a background
                // thread.
                activity.runOnUiThread(ChildMediaRunnable(activity, 4))
            }

            2 -> {
                activity.runOnUiThread(ChildMediaRunnable(activity, 5))
            }

            3 -> {
                activity.runOnUiThread(ChildMediaRunnable(activity, 6))
            }

            else -> {
                activity.runOnUiThread(ChildMediaRunnable(activity, 6))
            }
        }

        return kotlin.Unit
    }
}
