/*
 * Runnable that reports the size of mediaList as the maximum progress to an UpdateCallback kept in
 * callbackRef. When fetchCallback is true it first stores the dialog from
 * DialogHelper.showProgressDialog in callbackRef. Both mode branches run the same steps.
 */
package app.media.move

import android.app.Activity
import app.dialog.DialogHelper
import com.callanix.lock.app.hider.interfaces.UpdateCallback
import kotlin.jvm.internal.Ref

class MaxProgressTask(
    private val fetchCallback: Boolean,
    private val callbackRef: Ref.ObjectRef<Any?>,
    private val activity: Activity,
    private val mediaList: ArrayList<*>,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (fetchCallback) {
                    // Later progress code reading callbackRef gets this dialog; if fetchCallback
                    // is false, whatever callbackRef already holds is used, and a null holder
                    // reports nothing.
                    callbackRef.element = DialogHelper.showProgressDialog(activity)
                }
                (callbackRef.element as UpdateCallback?)?.onMaxProgress(mediaList.size)
            }

            else -> {
                if (fetchCallback) {
                    callbackRef.element = DialogHelper.showProgressDialog(activity)
                }
                (callbackRef.element as UpdateCallback?)?.onMaxProgress(mediaList.size)
            }
        }
    }
}
