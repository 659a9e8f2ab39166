/*
 * Rebuilds the app drawer grid in several chained steps when its column count changes, with type
 * choosing the step. The default type posts type 0, but only when the RecyclerView has both a
 * layout manager and an adapter. Type 0 compares the grid's span count with drawerColumnCount; on
 * a mismatch it runs type 2 on the UI thread and posts type 1. Type 2 schedules the scroll and
 * fast-scroller resets, re-runs setupViews and posts a DelayedTask. Type 1 rebinds the whole
 * adapter. Steps that read the layout or adapter are skipped while the RecyclerView is computing
 * layout.
 */
package app.launcher.callbacks

import app.adapters.AppsAdapter
import app.binding.AllAppsBinding
import app.callbacks.DelayedTask
import com.callanix.lock.app.hider.launcher_2.commons.views.MyGridLayoutManager
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment

class GridRefreshTask(val f: AllAppsFragment, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                if (!(f.binding as AllAppsBinding).recyclerView.isComputingLayout) {
                    // Rebuilds the grid only when the configured column count has changed
                    ((f.binding as AllAppsBinding).recyclerView.getLayoutManager() as MyGridLayoutManager).let {
                        if (it.spanCount != com.bumptech.glide.c_2.A(f.launcherContext).drawerColumnCount) {
                            // runOnUiThread runs type 2 at once when already on the main thread,
                            // so setupViews comes before the posted rebind. If the fragment is
                            // detached, activity is null and only the rebind runs.
                            f.activity?.runOnUiThread(GridRefreshTask(f,2))
                            (f.binding as AllAppsBinding).recyclerView.post(GridRefreshTask(f,1))
                        }
                    }
                }
            }
            1 -> {
                if (!(f.binding as AllAppsBinding).recyclerView.isComputingLayout) {
                    ((f.binding as AllAppsBinding).recyclerView.getAdapter() as AppsAdapter).notifyDataSetChanged()
                }
            }
            2 -> {
                val b = f.binding as AllAppsBinding
                // Scrolling to the top waits 50 ms, while the fast-scroller re-attach is only
                // queued behind work already posted.
                b.recyclerView.postDelayed(ScrollResetTask(b,1), 50)

                val task = ScrollResetTask(b,0)
                b.fastScroller.post(task)

                val v = f.setupOption
                f.setupViews(v)

                val task_2 = DelayedTask(5,b,f)
                b.recyclerView.post(task_2)
            }
            else -> {
                if ((f.binding as AllAppsBinding).recyclerView.getLayoutManager() != null && (f.binding as AllAppsBinding).recyclerView.getAdapter() != null) {
                    (f.binding as AllAppsBinding).recyclerView.post(GridRefreshTask(f,0))
                }
            }
        }
    }

}
