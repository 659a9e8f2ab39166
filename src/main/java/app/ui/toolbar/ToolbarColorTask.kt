package app.ui.toolbar

import android.view.View
import app.ui.settings.BaseActivity

/** Gives [toolbar] and the status bar above it the search menu's background [color]. */
class ToolbarColorTask(val activity: BaseActivity, val color: Int, val toolbar: View) : Runnable {
    override fun run() {
        toolbar.setBackgroundColor(color)
        activity.window.statusBarColor = color
    }
}
