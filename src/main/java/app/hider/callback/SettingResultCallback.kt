/*
 * Receives results for the settings screen, with mode deciding how the untyped result value is
 * read.
 */
package app.hider.callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.callanix.lock.app.hider.ui.activity.SettingActivity

class SettingResultCallback(
    private val instance: SettingActivity,
    private val mode: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(callback: Any?) {
        val s = instance

        when (mode) {
            0 -> {
                // Mode 0 expects an ActivityResult and closes settings only on RESULT_OK, so a
                // cancelled result leaves the screen open.
                val result = callback as ActivityResult
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    s.finish()
                }
            }
            1 -> {
                // Mode 1 ignores the result value and resyncs the permission switch with true.
                s.syncPermissionSwitch(true)
            }
            else -> {
                // Any other mode expects a map from permission name to granted flag, as a
                // multiple-permission request returns, and passes it to the overlay helper.
                val result = callback as Map<String, Boolean>
                s.lazyOverlayHelper.value.onPermissionsResult(result)
            }


        }
    }
}
