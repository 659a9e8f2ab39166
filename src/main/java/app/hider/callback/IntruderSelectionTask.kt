/*
 * Refreshes the intruder screen after the selection changes or media is deleted. Mode 0 syncs the
 * header's second button and, when nothing is selected, resets selection state in the adapter. Any
 * other mode removes the selected media from the list, updates the adapter, clears the selection
 * and refreshes the empty-state views and the count.
 */
package app.hider.callback

import android.view.View
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.databinding.ActivityIntruderBinding
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.IntruderActivity

class IntruderSelectionTask(
    val activity: IntruderActivity,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The binding!! throws if the activity has no binding yet, so this task must run
                // after the views are set up.
                val binding = activity.binding!! as ActivityIntruderBinding
                val headerBinding = binding.idActionBar
                if (activity.selectedMedia.isEmpty()) {
                    // The empty-state views appear only when the whole media list is empty, not
                    // merely when the selection is empty.
                    if (activity.mediaList.isEmpty()) {
                        val iconImage = binding.ivNoSelfie
                        AndroidUtils.setVisible(iconImage)
                        AndroidUtils.setVisible(binding.tvNoSelfie)
                    }
                    val mediaAdapter = activity.mediaAdapter
                    if (mediaAdapter != null) {
                        mediaAdapter.selectionMode = false
                        val size = activity.mediaList.size
                        // Every item is unmarked and refreshed one position at a time, after
                        // selection mode has been switched off.
                        for (i in 0..<size) {
                            (activity.mediaList[i] as ModelMedia).isSelected = false
                            mediaAdapter.notifyItemChanged(i)
                        }
                    }
                    // The second header button is visible only while at least one item is
                    // selected.
                    if (headerBinding.ivBtn2.visibility == View.VISIBLE) {
                        AndroidUtils.setGone(headerBinding.ivBtn2)
                    }
                } else {
                    val ivBtn2 = headerBinding.ivBtn2
                    AndroidUtils.setVisible(ivBtn2)
                }
            }

            else -> {
                val mediaAdapter = activity.mediaAdapter
                val selectedMedia = activity.selectedMedia
                if (mediaAdapter != null) {
                    for (item in selectedMedia) {
                        val model = item as ModelMedia
                        // Each position is read just before that item's removal, so
                        // notifyItemRemoved matches the list as it shrinks. For example, removing
                        // original positions 2 and then 5 reports 2 and then 4.
                        if (activity.mediaList.contains(model)) {
                            val index = if (activity.mediaList.contains(model)) {
                                val pos = activity.mediaList.indexOf(model)
                                activity.mediaList.remove(model)
                                pos
                            } else {
                                -1
                            }
                            if (index != -1) {
                                mediaAdapter.notifyItemRemoved(index)
                            }
                        }
                    }
                    mediaAdapter.selectionMode = false
                    // After the removals, every remaining row is rebound so it drops its selection
                    // mark.
                    mediaAdapter.notifyItemRangeChanged(0, activity.mediaList.size)
                }
                selectedMedia.clear()
                val successMsg = activity.getString(R.string.delete_successfully)
                AndroidUtils.showToastOnUi(activity, successMsg, true)
                // When nothing remains, the empty-state views appear and the count view is hidden.
                if (activity.mediaList.isEmpty()) {
                    val binding = activity.binding!! as ActivityIntruderBinding
                    AndroidUtils.setVisible(binding.ivNoSelfie)
                    AndroidUtils.setVisible(binding.tvNoSelfie)
                    AndroidUtils.setGone(binding.tvCount)
                }
                (activity.binding!! as ActivityIntruderBinding).tvCount.text = activity.getString(R.string._photos, activity.mediaList.size)
                activity.updateAdapter()
            }
        }
    }
}
