package app.ui.settings

/**
 * Colours the window behind the activity's content: mode 0 with a colour value (ThemeApplyTask),
 * any other mode with a colour resource (ColorApplyTask).
 */
class WindowPaddingRunnable(val activity: BaseActivity, val color: Int, val mode: Int) : Runnable {
    override fun run() {
        val decorView = activity.window.decorView
        if (mode == 0) decorView.setBackgroundColor(color) else decorView.setBackgroundResource(color)
    }
}
