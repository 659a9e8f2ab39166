/*
 * Sends a picker result to hideSelectedFile: mode 0 treats it as a Uri, and other modes forward
 * the ActivityResult's data Uri only on RESULT_OK.
 */
package app.capture

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(val fragment: MediaBrowseFragment, val mode: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> fragment.hideSelectedFile(result as Uri?)

            else -> (result as ActivityResult)
                .takeIf { it.resultCode == Activity.RESULT_OK }
                ?.let { (fragment::hideSelectedFile)(it.data?.data) }
        }
    }
}
