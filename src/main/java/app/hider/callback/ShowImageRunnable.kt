/*
 * Runs one image-viewer UI action chosen by type. Type 0 posts a CallbackRunnable with the
 * something_went_wrong text on the content view. Type 3 hides contentLayout. Any other value
 * removes the current item from the pager.
 */
package app.hider.callback

import android.view.View
import app.binding.PagerScreenBinding
import app.helpers.AndroidUtils
import app.ui.CallbackRunnable
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity

class ShowImageRunnable(val activity: ShowImageActivity, val type:Int) : Runnable {
    override fun run() {
        when(type){
            0->{
                activity.runOnUiThread(
                    CallbackRunnable(
                        activity,
                        activity.window.decorView.findViewById<View>(android.R.id.content),
                        activity.getString(
                            R.string.something_went_wrong
                        ),
                        false,
                        0
                    )
                )
            }

            3->{
                if (AndroidUtils.isActivityAlive(activity)) {
                    AndroidUtils.setGone((activity.binding!! as PagerScreenBinding).contentLayout)
                }
            }
            else->{
                if (AndroidUtils.isActivityAlive(activity)) {
                    // When only one item is left, the views are rebuilt by initViews; otherwise
                    // the item at mediaPosition is dropped and the adapter is told about that one
                    // removal, so, for example, removing position 2 of 5 leaves 4.
                    if (activity.mediaList.size == 1) {
                        activity.initViews()
                    } else {
                        activity.mediaList.removeAt(activity.mediaPosition)
                        activity.pagerAdapter?.notifyItemRemoved(activity.mediaPosition)
                    }
                }
            }
        }
    }

}
