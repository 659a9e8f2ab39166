package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.camera.core.impl.Observable
import androidx.core.widget.NestedScrollView
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import kotlin.jvm.internal.Ref
import launcher.shortcut.ActionDispatcher

/**
 * A step posted to run later; [kind] picks the job:
 * 13 hands the latest state to a newly added observer (first = the observer, second = the state);
 * 20 scrolls the scroll view (second) to the label (first) once the keyboard opened;
 * 23 ends the splash's update check and shows the update dialog when one is due (first =
 * SplashActivity, second = the config JSON, already stored by SplashTask);
 * 24 shows the no-internet dialog (second) while its activity (first) is alive;
 * 25 closes the no-internet dialog held in first (a Ref) once the retry found the network, then
 * runs the receiver's action (second) that drops its reference.
 */
class DelayedTask(
    val kind: Int,
    val first: Any,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            13 -> {
                @Suppress("UNCHECKED_CAST")
                (first as Observable.Observer<Any?>).onNewData(second)
            }
            20 -> (second as NestedScrollView).smoothScrollTo(0, (first as View).top)
            23 -> {
                val activity = first as SplashActivity
                if (AndroidUtils.isActivityAlive(activity)) {
                    activity.isUpdateChecked = true
                    activity.showUpdateDialogIfNeeded()
                }
            }
            24 -> {
                val dialog = second as Dialog
                if (AndroidUtils.isActivityAlive(first as Activity) && !dialog.isShowing) {
                    dialog.show()
                }
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val dialog = (first as Ref.ObjectRef<Dialog?>).element
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                (second as ActionDispatcher).invoke()
            }
        }
    }
}
