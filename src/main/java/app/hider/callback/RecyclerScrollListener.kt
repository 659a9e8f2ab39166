package app.hider.callback

import androidx.recyclerview.widget.FastScrollerUpdate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.KeyboardUtils
import com.callanix.lock.app.hider.dashboard.ringtone.RingtoneActivity
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.ui.activity.HideNotificationActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import kotlin.math.min

// Shared scroll listener; [type] selects what [ref] is and how it reacts.
class RecyclerScrollListener(private val ref: Any, private val type: Int) : RecyclerView.OnScrollListener() {

    /**
     * Types 0–3 call super first and react only when a drag starts: 0 and 2 hide the keyboard, 1
     * and 3 notify their media screen.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            0 -> {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    KeyboardUtils.hideKeyboard(ref as AllAppsActivity)
            }
            1 -> {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    (ref as ChildMediaActivity).collapseFabMenu()
            }
            2 -> {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    KeyboardUtils.hideKeyboard(ref as HideNotificationActivity)
            }
            3 -> {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    (ref as MediaActivity).onListScrollStarted()
            }
            // Type 5 skips super and closes the context menu whenever contextMenuPosition is not
            // -1.
            5 -> if ((ref as RingtoneActivity).contextMenuPosition != -1) ref.closeContextMenu()
            else -> super.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            // Type 4 recomputes both scrollbars of a FastScroller on every scroll.
            4 -> FastScrollerUpdate.updateScrollPosition(ref, rv.computeHorizontalScrollOffset(), rv.computeVerticalScrollOffset())
            // Type 6 drives a RecyclerViewFastScroller; dy is summed into sf.A, which is the
            // offset when calculateScrollPositionManually is set.
            // Type 6 is the fast scroller's own scroll listener: RecyclerViewFastScroller 1.0.0 keeps
            // the fields it reads (u, c, A, the handle and track views, b, d, e) private and installs
            // this listener itself in attachFastScrollerToRecyclerView. Nothing constructs type 6, so
            // the branch stays here as it was, out of the build.
            /*
            6 -> {
                val sf = ref as RecyclerViewFastScroller
                if (!sf.u || !sf.c) {
                    sf.A += dy
                    val od: Int
                    // od keeps the orientation constant, 0 for horizontal and 1 for vertical, for
                    // the checks below.
                    val (range, extent, offset) = when ((rv.layoutManager as LinearLayoutManager).orientation) {
                        LinearLayoutManager.HORIZONTAL -> {
                            od = 0
                            Triple(rv.computeHorizontalScrollRange(), rv.computeHorizontalScrollExtent(), rv.computeHorizontalScrollOffset())
                        }
                        LinearLayoutManager.VERTICAL -> {
                            od = 1
                            if (sf.calculateScrollPositionManually) {
                                // Manual mode uses fullContentHeight and the summed offset instead
                                // of the RecyclerView's own range and offset.
                                Triple(sf.fullContentHeight, rv.computeVerticalScrollExtent(), sf.A)
                            } else {
                                Triple(
                                    rv.computeVerticalScrollRange(),
                                    rv.computeVerticalScrollExtent(),
                                    rv.computeVerticalScrollOffset()
                                )
                            }
                        }
                        else -> throw IllegalStateException("The orientation of the LinearLayoutManager should be horizontal or vertical")
                    }
                    // Scrolling is possible only when extent is below range, which also keeps
                    // range - extent above zero for the division below.
                    if (extent < range) {
                        if (dy != RecyclerView.HORIZONTAL && od == LinearLayoutManager.VERTICAL) {
                            RecyclerViewFastScroller.d(sf.handleImageView, true)
                            sf.handleImageView.isEnabled = true
                            sf.trackView.isEnabled = true
                        }
                        // Offset 500, range 3000, extent 1000, b(sf) 100: 500 / 2000 * 900 = 225.
                        val position = offset.toFloat() / (range - extent) * (extent - RecyclerViewFastScroller.b(sf))
                        if (dy != RecyclerView.HORIZONTAL && od == LinearLayoutManager.VERTICAL || dx != RecyclerView.HORIZONTAL && od == LinearLayoutManager.HORIZONTAL)
                            sf.e(position)
                    } else if (dx != RecyclerView.HORIZONTAL && od == LinearLayoutManager.HORIZONTAL) {
                        RecyclerViewFastScroller.d(sf.handleImageView, false)
                        sf.trackView.isEnabled = false
                        sf.handleImageView.isEnabled = false
                    }
                }
            }
            */
        }
    }
}
