/*
 * Refreshes an AllAppsFragment's app grid in two passes: mode 0 only reposts a copy of itself in
 * mode 1 onto the RecyclerView, and mode 1 sets the grid's span count, then either installs a new
 * AppsAdapter or swaps the new list into the existing one when the content changed or it was never
 * filled.
 */
package app.launcher.callbacks

import app.adapters.AppsAdapter
import app.binding.AllAppsBinding
import app.dialog.DialogHelper
import app.models.AppEntry
import com.callanix.lock.app.hider.launcher_2.commons.views.MyGridLayoutManager
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment

class AppsRefreshRunnable(
    private val fragment: AllAppsFragment,
    private val launchers: ArrayList<AppEntry>,
    private val mode: Int
) : Runnable {
    override fun run() {
        val launchers = launchers
        val fragment = fragment
        when (mode) {
            0 -> {
                val binding = fragment.binding as AllAppsBinding
                // View.post queues the mode 1 pass on the UI thread, behind work already queued
                // there.
                binding.recyclerView.post(AppsRefreshRunnable(fragment, launchers, 1))
            }

            else -> {
                val binding = fragment.binding as AllAppsBinding
                (binding.recyclerView.layoutManager as MyGridLayoutManager).setSpanCount(
                    com.bumptech.glide.c_2.A(fragment.hostContext).drawerColumnCount
                )
                val binding2 = fragment.binding as AllAppsBinding
                val adapter = binding2.recyclerView.adapter
                // With no adapter yet, the dialog is dismissed and an adapter is built, but only
                // while the fragment is attached to an activity; otherwise the list stays without
                // an adapter.
                if (adapter == null) {
                    DialogHelper.dismissDialog()
                    if (fragment.activity != null) {
                        val binding3 = fragment.binding as AllAppsBinding
                        val recyclerView = binding3.recyclerView
                        val activity = fragment.activity!!
                        recyclerView.adapter = AppsAdapter(
                            activity,
                            launchers,
                            fragment,
                            LauncherCallback(fragment, 0)
                        )
                    }
                } else if (adapter is AppsAdapter) {
                    // Only refresh the adapter when the content changed or it was never filled
                    var i = 0
                    for (launchers in adapter.items) {
                        i += launchers.contentHash()
                    }
                    // Sums ignore order and wrap on overflow: the same apps in a new order give
                    // equal totals, so once isPopulated is true no refresh happens.
                    var i2 = 0
                    for (launchers in launchers) {
                        i2 += launchers.contentHash()
                    }
                    if (i != i2 || !adapter.isPopulated) {
                        adapter.items = launchers
                        adapter.prepareItems()
                        adapter.notifyDataSetChanged()
                        adapter.isPopulated = true
                    }
                }
            }
        }
    }
}

/** A hash of what the drawer shows of an app (title and activity), the icon left out. */
private fun AppEntry.contentHash(): Int = (title + "/" + identifier).hashCode()
