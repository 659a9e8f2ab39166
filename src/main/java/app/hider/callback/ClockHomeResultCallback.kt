/*
 * Handles results delivered to ClockHomeActivity, with callbackId deciding how the result is read:
 * ids 0 to 2 cast it to ActivityResult, and any other id casts it to a map. The branches update
 * activity flags, restart the activity, call requestStorage() again, or show a dialog pointing to
 * settings.
 */
package app.hider.callback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import app.dialog.DialogHelper

class ClockHomeResultCallback(
    val activity: ClockHomeActivity, val callbackId: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (callbackId) {
            0 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.apply {
                        // Only a RESULT_OK reply that carries data is read. A missing extra counts
                        // as false, so isFromSplash becomes false and the activity stays open.
                        activity.isFromSplash = getBooleanExtra("IS_FROM_SPLASH", false)
                        if (getBooleanExtra("IS_EXIT_APP", false)) activity.finish()
                    }
                }
            }

            1 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // On success a fresh ClockHomeActivity is started and the current one
                    // finished, so the screen is rebuilt from scratch.
                    activity.startActivity(Intent(activity, ClockHomeActivity::class.java))
                    activity.finish()
                }
            }

            2 -> {
                result as ActivityResult
                // The result code is ignored, and requestStorage() runs whatever the outcome.
                activity.requestStorage()
            }

            else -> {
                // The map is only cast and never read; the decision depends on the SDK level and
                // the current permission state.
                result as Map<*, *>
                // On Android 11 (R) and later, requestStorage() is called directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.requestStorage()
                } else if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) !Environment.isExternalStorageManager() else ((ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED)))
                ) {
                    DialogHelper.showCommonDialog(
                        activity,
                        null,
                        activity.getString(R.string.permission_),
                        activity.getString(R.string.storage_permission),
                        false,
                        null,
                        activity.getString(R.string.settings),
                        activity.getString(R.string.cancel),
                        true,
                        ClockHomeActionHandler(activity, 0)
                    )
                } else {
                    activity.requestStorage()
                }
            }
        }
    }

}
