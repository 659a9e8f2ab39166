package app.ui.settings

/**
 * Lifts the activity's toolbar when the page leaves its top and lowers it when the page gets back
 * there; a scroll that stays on one side changes nothing.
 */
class ScrollChangeRunnable(val scrollY: Int, val activity: BaseActivity, val oldScrollY: Int) : Runnable {
    override fun run() {
        val toolbar = activity.scrollingToolbar ?: return
        if ((scrollY > 0) != (oldScrollY > 0)) {
            toolbar.elevation = if (scrollY > 0) 4 * activity.resources.displayMetrics.density else 0f
        }
    }
}
