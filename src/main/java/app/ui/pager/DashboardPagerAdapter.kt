package app.ui.pager

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import app.clock.ClockFragment
import app.ui.tasks.DashboardFragment
import clock.StopwatchFragment
import clock.TimerFragment
import core.DashboardTab

/**
 * The dashboard's pages, one per tab. The pages are made once, so the fields the
 * dashboard sets on a page before it is shown stay with the page the pager attaches.
 */
class DashboardPagerAdapter(activity: FragmentActivity) :
    FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<Pair<DashboardTab, DashboardFragment>> =
        listOf(
            DashboardTab.CLOCKS to ClockFragment(),
            DashboardTab.TIMERS to TimerFragment(),
            DashboardTab.STOPWATCH to StopwatchFragment()
        )

    override fun getCount(): Int = pages.size

    private val attached = arrayOfNulls<DashboardFragment>(pages.size)

    override fun getItem(position: Int): DashboardFragment = attached[position] ?: pages[position].second

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        attached[position] = fragment as DashboardFragment
        return fragment
    }

    fun getTab(position: Int): DashboardTab = pages[position].first
}
