/*
 * Handles a click in the launcher dialog. It plays a close animation on the dialog's root layout
 * and schedules the dismissal for when that animation ends. It then runs the caller's launch
 * callback and starts the given intent. If an app task whose base activity is
 * LauncherGoogleActivity already exists, the intent carries reorder-to-front, so that task is
 * brought forward. Nothing happens when the activity is not alive or the dialog is hidden.
 */
package app.dialog

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.callanix.lock.app.hider.databinding.DialogLauncherBinding as DialogBinding
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.showToastOnUi
import launcher.shortcut.ActionDispatcher
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity

class HomeLaunchClickListener(
    private val activity: Activity,
    private val dialog: Dialog,
    private val binding: DialogBinding,
    private val animation: Animation,
    private val onLaunch: () -> Unit,
    private val intent: Intent
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val container = binding.value as ConstraintLayout
        if (activity.isActivityAlive() && dialog.isShowing) {
            try {
                container.startAnimation(animation)
                // Dismissal waits for the animation's full duration so the animation can finish on
                // screen. For example, a 300 ms animation closes the dialog 300 ms after the
                // click.
                container.postDelayed(DismissDialogRunnable(dialog, 0), animation.duration)
            } catch (e: Exception) {
                // A failed close animation is ignored.
            }

            try {
                // This runs before any activity is started; if it throws, no intent is sent and
                // the error toast is shown.
                onLaunch()
                val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // The loop stops at the first task whose base component class name matches the
                // launcher activity, and the early return skips the plain start below.
                for (task in manager.appTasks) {
                    val baseIntent = task.taskInfo.baseIntent
                    // Reuse the launcher task when it is already running.
                    if (baseIntent.component?.className.equals(
                            LauncherGoogleActivity::class.java.name,
                            false
                        )
                    ) {
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )
                        activity.startActivity(intent)
                        return
                    }
                }
                // This is reached only when no app task matched, so the intent is started without
                // the reorder flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                // A failure in the callback, the task lookup or the start shows a generic error
                // toast instead of ending the app.
                activity.showToastOnUi(activity.getString(R.string.something_went_wrong), false)
            }
        }
    }
}
