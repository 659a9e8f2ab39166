package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.camera.core.impl.Observable
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AllAppsBinding
import app.helpers.AndroidUtils
import app.transition.DialogManager
import app.transition.HighlightIcons
import app.transition.HighlightTarget
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.commons.views.MyGridLayoutManager
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import kotlin.jvm.internal.Ref
import launcher.shortcut.ActionDispatcher

/**
 * A step posted to run later; [kind] picks the job:
 * 5 gives the app drawer's grid (first = its binding) the drawer column count of the settings,
 * once the drawer (second) rebuilt its views;
 * 13 hands the latest state to a newly added observer (first = the observer, second = the state);
 * 20 scrolls the scroll view (second) to the label (first) once the keyboard opened;
 * 23 ends the splash's update check and shows the update dialog when one is due (first =
 * SplashActivity, second = the config JSON, already stored by SplashTask);
 * 24 shows the no-internet dialog (second) while its activity (first) is alive;
 * 25 closes the no-internet dialog held in first (a Ref) once the retry found the network, then
 * runs the receiver's action (second) that drops its reference;
 * 21 shows the home-screen hint on the tab icon (second) of the clock home (first), which goes on
 * to its next screen once the hint is closed;
 * 27 runs the launcher's callback (second) once the recycler view (first) is out of its layout pass;
 * 28 runs the hint's attach action (second) once the target item's view (first) is laid out.
 */
class DelayedTask(
    val kind: Int,
    val first: Any,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val grid = (first as AllAppsBinding).recyclerView
                val layoutManager = grid.layoutManager as? MyGridLayoutManager
                if (layoutManager != null) {
                    layoutManager.spanCount = c_2.A((second as AllAppsFragment).launcherContext).drawerColumnCount
                }
            }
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
            21 -> {
                val activity = first as ClockHomeActivity
                if (AndroidUtils.isActivityAlive(activity)) {
                    val dialogManager = DialogManager(activity)
                    dialogManager.pending = true
                    val highlight = HighlightTarget(second as View, activity.getString(R.string.hint_home_screen), "")
                    highlight.outerCircleColor = R.color.highlight_color
                    highlight.titleTextColor = R.color.white_color
                    highlight.descriptionTextColor = R.color.white_color
                    highlight.tintTarget = false
                    HighlightIcons.attach(highlight, ContextCompat.getDrawable(activity, R.drawable.ic_hint_highlight))
                    highlight.targetRadius = 40
                    dialogManager.enqueue(highlight)
                    dialogManager.enabled = true
                    dialogManager.target = object : TapTargetSequence.Listener {
                        override fun onSequenceFinish() {
                            activity.showNextScreen()
                        }

                        override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {}

                        override fun onSequenceCanceled(lastTarget: TapTarget?) {
                            activity.showNextScreen()
                        }
                    }
                    dialogManager.processQueueIfIdle()
                }
            }
            27 -> {
                // Skipped, like the launcher's other posted refreshes, while a layout pass runs.
                if (!(first as RecyclerView).isComputingLayout) {
                    (second as Runnable).run()
                }
            }
            28 -> (second as Runnable).run()
        }
    }
}
