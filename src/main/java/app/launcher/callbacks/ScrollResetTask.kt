/*
 * Resets the app drawer's scrolling, with type choosing the action: type 0 re-attaches the fast
 * scroller to the RecyclerView, and any other type scrolls the list to its first item.
 */
package app.launcher.callbacks

import app.binding.AllAppsBinding

class ScrollResetTask(val binding: AllAppsBinding, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Re-attaching clears the scroller's engaged state and item counts.
                val fastScroller = binding.fastScroller
                fastScroller.detachFastScrollerFromRecyclerView()
                fastScroller.attachFastScrollerToRecyclerView(binding.recyclerView)
            }
            else -> {
                val recycler = binding.recyclerView
                // The scroll is skipped while layout is running, and when the adapter is missing
                // or empty (itemCount ?: 0 gives 0), because position 0 would not exist.
                if (!recycler.isComputingLayout && recycler.getAdapter()?.itemCount ?: 0 > 0) {
                    recycler.scrollToPosition(0)
                }
            }
        }
    }

}
