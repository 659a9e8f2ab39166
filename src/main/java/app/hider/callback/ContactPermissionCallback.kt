/*
 * Handles both result paths for the contacts permission and finishes the activity when an ad
 * closes. The type given at construction picks the path: 0 is an activity result, and any other
 * value is a permission request result. Neither path reads the delivered result. Each one asks the
 * platform whether READ_CONTACTS is granted now and calls onContactPermissionGranted when it is. A
 * denial after an activity result shows a short message, while a denial after a permission request
 * opens a dialog with settings and cancel buttons.
 */
package app.hider.callback

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.ad.AdCloseListener
import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import app.listeners.MenuActionCallback
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity

class ContactPermissionCallback(
    val activity: AddNoteContactActivity,
    val type: Int
) : ActivityResultCallback<Any?>, AdCloseListener {

    /**
     * Closing the ad ends the activity without setting any result.
     */
    override fun onAdClose() { activity.finish() }

    override fun onActivityResult(result: Any?) {
        when (type) {
             0  -> { // activity result
                result as ActivityResult
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    activity.onContactPermissionGranted()
                } else {
                    AndroidUtils.showMessage(activity, activity.getString(R.string.contact_permission_not_granted), false)
                }
            }
            else -> { // permission request result
                result as Map<*, *>
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    activity.onContactPermissionGranted()
                } else {
                    // The dialog's button presses are handled by MenuActionCallback created with
                    // mode 2 on the same activity.
                    DialogHelper.showCommonDialog(
                        activity,
                        null,
                        activity.getString(R.string.permission_),
                        activity.getString(R.string.contact_permission),
                        false,
                        null,
                        activity.getString(R.string.settings),
                        activity.getString(R.string.cancel),
                        true,
                        MenuActionCallback(activity, 2)
                    )
                }
            }
        }
    }
}
