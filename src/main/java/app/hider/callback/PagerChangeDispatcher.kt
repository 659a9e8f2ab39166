/*
 * Adapts ViewPager2 page events to several uses chosen by kind. The home pager reports the
 * selected page to ClockHomeActivity. The image viewer updates its title and shows its controls
 * for two seconds. The list form relays each event to every callback in its list, in list order.
 * Handlers cast target to the type their kind expects, so pairing a kind with the wrong target
 * throws ClassCastException at the first event that casts it.
 */
package app.hider.callback

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import app.binding.PagerScreenBinding
import app.dialog.getFileCreationTime
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.ConcurrentModificationException

// Page change callback whose behaviour depends on kind:
// 0 = home pager, 1 = image viewer, 2 = dispatch to a list of callbacks, other = notify target
class PagerChangeDispatcher : ViewPager2.OnPageChangeCallback {

    val kind: Int
    /**
     * Holds the activity or the callback list that kind calls for. The reference is fixed at
     * construction, though for kind 2 the list's contents may change between events.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * The no-argument form always builds an empty list dispatcher with room for three callbacks.
     * Callbacks must be added to target between events, never during one.
     */
    constructor() : super() {
        this.kind = 2
        this.target = ArrayList<ViewPager2.OnPageChangeCallback>(3)
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            2 -> {
                try {
                    // If the list changes while this loop iterates, the ArrayList iterator throws
                    // ConcurrentModificationException, which is reported as IllegalStateException.
                    // The return skips super for this kind.
                    for (next in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        next.onPageScrollStateChanged(state)
                    }
                    return
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }

            3 -> {
                (target as W5.e_2).b(false)
                return
            }
        }
        // Kinds 0 and 1 fall through to the base handler, which in ViewPager2.OnPageChangeCallback
        // does nothing.
        super.onPageScrollStateChanged(state)
    }

    /**
     * Only the list form reacts to scrolling; every other kind ignores it and does not call super.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            2 -> {
                try {
                    for (next in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        next.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                super.onPageSelected(position)
                (target as ClockHomeActivity).onPageChanged(position)
            }

            1 -> {
                super.onPageSelected(position)
                val activity = target as ShowImageActivity
                // The delete and restore actions later read mediaPosition to find the current
                // item.
                activity.mediaPosition = position

                val pagerBinding = activity.binding as PagerScreenBinding
                val titleView = pagerBinding.toolbar.titleView as AppCompatTextView

                val mediaList = activity.mediaList
                // Intruder images are titled with a date and creation time, and all other images
                // with their original file name.
                if (activity.isFromIntruder) {
                    val oldPath = mediaList[position].oldPath
                    // File.lastModified returns 0 for a missing file rather than null, so only a
                    // null oldPath drops the date part. Otherwise the title is the formatted day,
                    // a space, then the creation-time text.
                    val lastModified = oldPath?.let { File(it).lastModified() }
                    val fileDateText = if (lastModified == null) {
                        ""
                    } else {
                        SimpleDateFormat("dd MMM, yyyy").format(lastModified)
                    }

                    var creationTime = getFileCreationTime(mediaList[position].newPath + "/" + mediaList[position].newFileName)
                    if (fileDateText.isNotEmpty()) {
                        creationTime = "$fileDateText $creationTime"
                    }
                    titleView.text = creationTime
                } else {
                    titleView.text = mediaList[position].oldFileName
                }

                AndroidUtils.setVisible(pagerBinding.contentLayout)

                // Removing before posting leaves a single pending hide, so the controls vanish
                // 2000 ms after the latest page change rather than an earlier one.
                val handler = activity.handler
                handler.removeCallbacks(activity.hideRunnable)
                handler.postDelayed(activity.hideRunnable, 2000L)
            }

            2 -> {
                try {
                    for (next in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                        next.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }

            else -> {
                (target as W5.e_2).b(false)
            }
        }
    }
}
