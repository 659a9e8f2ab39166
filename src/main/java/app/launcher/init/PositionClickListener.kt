package app.launcher.init

import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity

/**
 * A launcher step run after a layout pass or a system key, chosen by [mode]: 3 the home grid is
 * laid out again (mainHolder has its size), 7 the pages jump to the first, 8 they scroll to it,
 * 9 (home key) drawer and widgets close and the first page shows, 10 (recents key) the drawer
 * closes.
 */
class PositionClickListener(
    private val activity: LauncherGoogleActivity,
    private val mode: Int,
) : Runnable, () -> Any? {

    override fun run() {
        when (mode) {
            3 -> activity.refreshHomeScreen()
            7 -> activity.binding.recyclerView.scrollToPosition(0)
            8 -> activity.binding.recyclerView.smoothScrollToPosition(0)
            9 -> {
                activity.refreshLayout()
                activity.binding.recyclerView.scrollToPosition(0)
            }
            else -> activity.closeAppDrawer(false)
        }
    }

    override fun invoke(): Any? {
        run()
        return Unit
    }
}
