package app.ui.tasks

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.listeners.MenuActionCallback
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity

/**
 * The dashboard's buttons; [kind] names the button: 0 the hint video's back, 1 the menu, 2 the
 * hint, 3 the floating button, 4 the left and 5 the right button beside it.
 */
class DashboardClickListener(val activity: DashboardActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // The hint video is stopped and its dialog closed.
            0 -> {
                activity.playerView?.player?.let {
                    it.pause()
                    it.release()
                }
                activity.dialog?.dismiss()
            }

            // The menu lists the entries the dashboard registered (screen saver, settings).
            1 -> {
                val popup = PopupMenu(activity, view ?: return)
                activity.thumbnailFactory.fill(popup.menu)
                popup.setOnMenuItemClickListener {
                    MenuActionCallback(activity, 12).invoke(it.itemId)
                    true
                }
                popup.show()
            }

            // The hint video again, this time with a back button.
            2 -> activity.showHintDialog(true)

            // The page decides what its buttons do.
            3 -> activity.getCurrentFragment()?.onImageShown(activity.fabButton)
            4 -> activity.getCurrentFragment()?.onTextShown(activity.leftButton)
            else -> activity.getCurrentFragment()?.onTextShown(activity.rightButton)
        }
    }
}
