/*
 * Handles two app drawer events for AllAppsFragment, chosen by type. Type 0 launches a tapped
 * AppEntry, optionally closes the drawer, and then resets the fragment's launch and touch state.
 * Any other type applies a search query to the AppsAdapter in the same way as ActionCallback type
 * 0.
 */
package app.launcher.callbacks

import android.content.SharedPreferences
import app.adapters.AppsAdapter
import app.binding.AllAppsBinding
import app.helpers.KeyboardUtils
import app.models.AppEntry
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment

class LauncherCallback(val f: AllAppsFragment, val type: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                // A non-AppEntry argument launches nothing, but the drawer check and the state
                // reset below still run.
                if (arg is AppEntry) {
                    f.activity?.let {
                        val app = arg as AppEntry
                        KeyboardUtils.launchApp(it, app.packageName, app.activityName)
                    }
                }

                val activity = f.activity
                // close_app_drawer defaults to false, so the drawer stays open unless that
                // preference is set.
                if (activity != null && (com.bumptech.glide.c_2.A(activity).prefs as SharedPreferences).getBoolean(
                        "close_app_drawer",
                        false
                    )
                ) {
                    f.activity?.closeAppDrawer(true)
                }

                // These reset on every type-0 call, even when no app was launched. -1 is the same
                // value as RecyclerView.NO_POSITION, which TouchHandler also writes.
                f.isAppLaunching = false
                f.lastTouchPosition = -1

                return Unit
            }
            else -> {
                val it = arg as String
                (f.binding as AllAppsBinding).recyclerView.adapter.let { adapter ->
                    if (adapter is AppsAdapter) {
                        // When the query is unchanged, the refilter and the full rebind are
                        // skipped, but onSearchUpdated still runs.
                        if (adapter.filterText != it) {
                            adapter.filterText = it
                            adapter.applyFilter()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                f.onSearchUpdated()
                Unit
            }
        }
        return Unit
    }

}
