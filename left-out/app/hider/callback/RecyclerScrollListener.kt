package app.hider.callback

import androidx.recyclerview.widget.FastScroller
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
                    (ref as ChildMediaActivity).onListScrollStarted()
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
            4 -> {
                val horizontalOffset = rv.computeHorizontalScrollOffset()
                val verticalOffset = rv.computeVerticalScrollOffset()
                val scroller = ref as FastScroller
                val verticalRange = scroller.mRecyclerView.computeVerticalScrollRange()
                val height: Int = scroller.mRecyclerViewHeight
                val minRange: Int = scroller.mScrollbarMinimumRange
                // A bar is needed only when the content is longer than the view and the view is at
                // least the minimum range.
                scroller.mNeedVerticalScrollbar = verticalRange - height > 0 && height >= minRange
                val horizontalRange = scroller.mRecyclerView.computeHorizontalScrollRange()
                val width: Int = scroller.mRecyclerViewWidth
                val needHorizontal = horizontalRange - width > 0 && width >= minRange
                scroller.mNeedHorizontalScrollbar = needHorizontal
                if (scroller.mNeedVerticalScrollbar || needHorizontal) {
                    if (scroller.mNeedVerticalScrollbar) {
                        // Height 1000, range 4000, offset 1000: center = 1000 * 1500 / 4000 = 375.
                        scroller.mVerticalThumbCenterY = (height * (verticalOffset + height / 2f) / verticalRange).toInt()
                        // Integer math: 1000 * 1000 / 4000 = 250; min keeps the thumb no longer
                        // than the view.
                        scroller.mVerticalThumbHeight = min(height, height * height / verticalRange)
                    }
                    if (scroller.mNeedHorizontalScrollbar) {
                        scroller.mHorizontalThumbCenterX = (width * (horizontalOffset + width / 2f) / horizontalRange).toInt()
                        scroller.mHorizontalThumbWidth = min(width, width * width / horizontalRange)
                    }
                    // Only states 0 and 1 move to 1; any other state is left as it is.
                    if (scroller.mState == 0 || scroller.mState == 1) scroller.setState(1)
                } else {
                    // With neither bar needed, the state returns to 0 unless it is already 0.
                    if (scroller.mState != 0) scroller.setState(0)
                }
            }
            // Type 6 drives a RecyclerViewFastScroller; dy is summed into sf.A, which is the
            // offset when calculateScrollPositionManually is set.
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
        }
    }
}
