/*
 * Adapts one untyped target to two callbacks. As a future resolver, it queues work on the
 * control's executor and returns a label for debugging. As an ad-close listener, it finishes the
 * lock activity if that activity is still alive.
 */
package app.hider.callback

import android.app.Activity
import app.ad.AdCloseListener
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.AppLockActivity
import androidx.fragment.app.e_2
import t.c1_2
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as h_2
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver as i

class AdCloseHandler(
    val target: Any,
    val resultOk: Boolean
) : AdCloseListener, i<Any?> {

    override fun attachCompleter(completer: h_2<Any?>): Any {
        val control = target as c1_2
        // Hands the torch update to the control's executor
        control.d.execute(e_2(control, completer, resultOk, 7))
        return "enableTorch: $resultOk"
    }

    override fun onAdClose() {
        // This cast throws ClassCastException if the handler was built for the resolver role
        // instead.
        val activity = target as AppLockActivity
        if (AndroidUtils.isActivityAlive(activity)) {
            if (!resultOk) activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

}
