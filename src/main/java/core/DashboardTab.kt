package core

import com.callanix.lock.app.hider.R

/** The dashboard's tabs, in page order; [itemId] is the bottom bar's menu item for the tab. */
enum class DashboardTab(val itemId: Int) {
    CLOCKS(R.id.idMenuClock),
    TIMERS(R.id.idMenuTimer),
    STOPWATCH(R.id.idMenuStopwatch)
}
