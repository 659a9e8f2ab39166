/*
 * Drives a progress dialog. The total goes into the shared IntRef and onto the bar's maximum at
 * once, while each update is posted to the UI thread as a DispatchTask that carries the binding,
 * the value and the shared total.
 */
package app.dialog

import android.app.Activity
import com.callanix.lock.app.hider.databinding.DialogProgressBinding as AnimBinding
import app.hider.callback.DispatchTask
import com.callanix.lock.app.hider.interfaces.UpdateCallback
import kotlin.jvm.internal.Ref

class ProgressUpdateCallback(
    private val activity: Activity,
    private val binding: AnimBinding,
    private val progressState: Ref.IntRef
) : UpdateCallback {
    override fun onMaxProgress(total: Int) {
        progressState.element = total
        binding.progressBar.max = total
    }

    override fun onUpdate(progress: Int) {
        activity.runOnUiThread(DispatchTask(binding, progress, progressState, 1))
    }
}
