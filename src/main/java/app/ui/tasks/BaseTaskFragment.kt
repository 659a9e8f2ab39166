package app.ui.tasks

import android.view.View
import android.widget.Toast
import core.DashboardTab
import dialog.TabSelector

/** A dashboard page that belongs to [tab], with the view helpers its screens share. */
abstract class BaseTaskFragment(val tab: DashboardTab) : DashboardFragment() {
    /** Set once the page's one-time password dialog has been shown or given up. */
    var passwordDialogShown = false

    /** True while a started unlock waits for its screen to open. */
    @JvmField var verifying = false

    override fun isSelected(): Boolean = TabSelector.instance.getSelectedTab() == tab

    /** Attached, with views, and with an activity that is neither finishing nor destroyed. */
    fun isAlive(): Boolean {
        val activity = activity ?: return false
        return isAdded && !isRemoving && view != null && !activity.isFinishing && !activity.isDestroyed
    }

    fun isReady(): Boolean = isAlive()

    fun canShowDialog(): Boolean = isAlive() && isResumed

    fun showViews(vararg views: View?) = ViewVisibilityUtils.showViews(*views)

    fun hideViews(vararg views: View?) = ViewVisibilityUtils.hideViews(*views)

    /** Tells the user [message]; long for instructions ([isInstruction]), short for errors. */
    fun showMessage(message: String, isInstruction: Boolean) {
        val context = context ?: return
        Toast.makeText(context, message, if (isInstruction) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
