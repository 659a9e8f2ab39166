/*
 * Receives activity results for the intruder screen, with `kind` deciding how `p1` is cast. Kinds
 * 0 and 2+ both re-read the CAMERA permission directly rather than trusting what was returned: if
 * it is granted, the switch is checked and ENABLE_INTRUDER is saved as true. On denial, kind 0
 * only unchecks the switch, while the other kinds show a dialog that routes its buttons to
 * IntruderActionCallback with kind 4. Neither path writes ENABLE_INTRUDER as false. Kind 1 handles
 * a child screen's result and reloads the intruder media when asked to.
 */
package app.hider.callback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.IntruderActivity
import app.dialog.DialogHelper
import app.dialog.setBooleanPref
import com.callanix.lock.app.hider.databinding.ActivityIntruderBinding
import listener.IntruderActionCallback

class IntruderCallback(val activity: IntruderActivity, val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(p1: Any?) {
        when (kind) {
            // The ActivityResult is not read, so the switch follows the camera permission as it
            // stands when control returns.
            0 -> { val it = p1 as ActivityResult
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    with(activity.binding!! as ActivityIntruderBinding) {
                        idSwitch.isChecked = true
                    }
                    setBooleanPref("ENABLE_INTRUDER", true)
                } else {
                    with(activity.binding!! as ActivityIntruderBinding) {
                        idSwitch.isChecked = false
                    }
                }
                // `loaded` is cleared whichever way the permission turned out.
                activity.loaded = false };

            1 -> { val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    if (data != null) {
                        // A missing extra defaults to 0, so media reloads only on an explicit -1
                        // with RESULT_OK.
                        val position = data.getIntExtra("DATA_POSITION", 0)
                        if (position == -1) activity.loadIntruderMedia()
                    }
                } };

            else -> { val map = p1 as Map<*, *>
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    with(activity.binding!! as ActivityIntruderBinding) {
                        idSwitch.isChecked = true
                    }
                    setBooleanPref("ENABLE_INTRUDER", true)
                } else {
                    DialogHelper.showCommonDialog(activity, null, activity.getString(R.string.permission_), activity.getString(R.string.camera_permission), false, null, activity.getString(R.string.settings), activity.getString(R.string.cancel), false, IntruderActionCallback(activity, 4))
                } };
        }
    }
}
