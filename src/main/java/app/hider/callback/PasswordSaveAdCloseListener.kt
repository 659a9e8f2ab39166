/*
 * Closes AddPasswordActivity once an ad is dismissed. If the activity is still alive, it sets
 * RESULT_OK and shows an "updated" or "added" message unless suppressMessage is set, then
 * finishes. A dead activity is left alone.
 */
package app.hider.callback

import android.app.Activity
import app.ad.AdCloseListener
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity

class PasswordSaveAdCloseListener(
    val activity: AddPasswordActivity,
    val suppressMessage: kotlin.Boolean,
    val isUpdate: kotlin.Boolean
) : AdCloseListener {

    override fun onAdClose() {
        val c = activity
        if (AndroidUtils.isActivityAlive(c)) {
            // With suppressMessage true, no result is set here either; the activity just finishes.
            if (!suppressMessage) {
                c.setResult(Activity.RESULT_OK)
                if (isUpdate) {
                    AndroidUtils.showMessageOnUi(
                        c,
                        c.getString(R.string.updated_successfully)
                    )
                } else {
                    AndroidUtils.showMessageOnUi(
                        c,
                        c.getString(R.string.added_successfully)
                    )
                }
            }
            c.finish()
        }
    }
}
