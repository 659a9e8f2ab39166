/*
 * Reacts to the launcher popup menu by loading app widgets and opening the widgets panel, starting
 * the system wallpaper picker, or opening SettingsActivity.
 */
package app.launcher.init

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.activity.SettingsActivity

/**
 * Handles the launcher popup menu: widgets, wallpapers and settings.
 */
class LauncherMenuListener(
    private val activity: LauncherGoogleActivity,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.widgets) {
            activity.binding.widgetsPanel.rootView.getAppWidgets()
            activity.showWidgetsPanel(activity.binding.widgetsPanel)
        } else if (itemId == R.id.wallpapers) {
            // A missing wallpaper app and any other failure are reported through separate helpers;
            // the settings launch below has no such guard.
            try {
                activity.startActivity(Intent("android.intent.action.SET_WALLPAPER"))
            } catch (unused: ActivityNotFoundException) {
                c_2.q0(activity, R.string.no_app_found)
            } catch (e: Exception) {
                c_2.m0(activity, 1, e.toString())
            }
        } else if (itemId == R.id.settings) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
        // The click is reported as handled for every item, including ids that match none of the
        // branches.
        return true
    }
}
