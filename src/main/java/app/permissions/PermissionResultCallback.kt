package app.permissions

import android.view.View
import app.ui.settings.BaseActivity

/** Gives the settings screen's toolbar the animated [color] (run on the main thread). */
class PermissionResultCallback(val activity: BaseActivity, val color: Int, val toolbar: View) : Runnable {
    override fun run() {
        toolbar.setBackgroundColor(color)
    }
}
