/*
 * Runs one page or layout update on the launcher activity, chosen by the constructor's mode. Mode
 * 2 loads the pages, tells the home adapter they were all inserted and then posts mode 4 on the
 * RecyclerView. Mode 4 calls onPagesChanged only when the view is not computing a layout, while
 * mode 3 calls it directly. Mode 5 and any unlisted mode drop the second page when exactly two
 * pages exist, and only the unlisted modes also call onPageRemoved.
 */
package app.launcher.init

import app.helpers.AndroidUtils
import app.hider.callback.LayoutListener
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity

/**
 * Runnable shared by several [LauncherGoogleActivity] layout and page updates.
 * `mode` selects which action this instance runs on [activity].
 */
class LauncherTask(
    private val activity: LauncherGoogleActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val binding = activity.binding
                val mainHolder = binding.mainHolder
                // Mode 0 waits for the next global layout of mainHolder, then hands
                // PositionClickListener mode 3 to the layout listener.
                val task = PositionClickListener(activity, 3)
                val observer = mainHolder.getViewTreeObserver()
                if (observer != null) {
                    observer.addOnGlobalLayoutListener(LayoutListener(mainHolder, 3, task))
                }
            }
            1 -> {
                activity.applySettings(d_2.D(activity))
                AndroidUtils.setInvisible(activity.binding.idView)
            }
            2 -> {
                activity.loadPages()
                val adapter = activity.homeAdapter
                if (adapter != null) {
                    // Example: with three pages after loading, items 0 to 2 are announced as
                    // inserted.
                    adapter.notifyItemRangeInserted(
                        0,
                        activity.pages.size,
                    )
                }
                activity.binding.recyclerView.post(LauncherTask(activity, 4))
            }
            3 -> {
                activity.onPagesChanged()
            }
            4 -> {
                if (!activity.binding.recyclerView.isComputingLayout()) {
                    activity.onPagesChanged()
                }
            }
            5 -> {
                val pages = activity.pages
                // With one page, or with more than two, nothing is removed.
                if (pages.size == 2) {
                    pages.removeAt(1)
                    val adapter = activity.homeAdapter
                    if (adapter != null) {
                        adapter.notifyItemRemoved(1)
                    }
                }
            }
            else -> {
                val pages = activity.pages
                if (pages.size == 2) {
                    pages.removeAt(1)
                    activity.onPageRemoved()
                    val adapter = activity.homeAdapter
                    if (adapter != null) {
                        adapter.notifyItemRemoved(1)
                    }
                }
            }
        }
    }
}
