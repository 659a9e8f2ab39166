/*
 * Runs follow-up work for the media screen by mode, and returns Any so one type can act both as a
 * plain callback and as a dialog factory. Mode 0 marks tips for showing and either shows the
 * loading dialog or, once data is loaded, may open the special offer. Mode 1 applies a finished
 * unhide to the activity's lists and views, and modes 2 and 3 post MediaActionRunnable codes 1 and
 * 2 to the UI thread. Any other mode builds a new SpecialOfferDialog.
 */
package app.hider.callback

import app.binding.ToolbarPagerBinding
import app.dialog.DialogHelper
import app.dialog.SpecialOfferDialog
import app.dialog.getIntPref
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.MediaActivity

internal class MediaAction(
    private val activity: MediaActivity,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                activity.showTips = true
                if (!activity.isLoaded) {
                    DialogHelper.showLoadingDialog(activity)
                } else {
                    // The offer appears only when the stored count is exactly 3; a missing
                    // preference reads as 0.
                    val isShowAdOrOfferDialog = getIntPref("SPECIAL_OFFER_SHOW_DIALOG_COUNT", 0)
                    if (isShowAdOrOfferDialog == 3) {
                        (activity.offerDialog.value as SpecialOfferDialog).showIfEligible()
                    }
                }
            }

            1 -> {
                val string = activity.getString(R.string.unhide_successfully)
                AndroidUtils.showToastOnUi(activity, string, true)
                val mediaAdapter = activity.adapter
                if (mediaAdapter != null) {
                    // For mediaType 2, each unhidden item is removed from displayList with its
                    // index read first, so notifyItemRemoved gets the position the item held.
                    // Every item is also dropped from fileList.
                    for (next in activity.selectedList) {
                        if (activity.mediaType == 2) {
                            if (activity.displayList.contains(next) && AndroidUtils.isActivityAlive(
                                    activity
                                )
                            ) {
                                val indexOf = activity.displayList.indexOf(next)
                                activity.displayList.remove(next)
                                mediaAdapter.notifyItemRemoved(indexOf)
                            }
                        }
                        if (activity.fileList.contains(next)) {
                            activity.fileList.remove(next)
                        }
                    }
                    // After the removals, the adapter leaves selection mode and rebinds the
                    // remaining rows.
                    if (activity.mediaType == 2) {
                        mediaAdapter.selectionMode = false
                        mediaAdapter.notifyItemRangeChanged(0, activity.displayList.size)
                    }
                }


                // The selection is cleared only after the loop above has used it.
                activity.selectedList.clear()
                if (activity.mediaType == 2) {
                    // An emptied display list shows the toolbar icon image. Other media types skip
                    // this and are rebuilt through setupRecyclerView instead of refreshList.
                    if (activity.displayList.isEmpty() && AndroidUtils.isActivityAlive(activity)) {
                        val binding = activity.binding as ToolbarPagerBinding
                        AndroidUtils.setVisible(binding.iconImage)
                    }
                    activity.refreshList()
                } else {
                    activity.showTips = true
                    activity.setupRecyclerView(false)
                }
            }

            2 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    activity.runOnUiThread(MediaActionRunnable(activity, 1))
                }
            }

            3 -> {
                if (AndroidUtils.isActivityAlive(activity)) {
                    activity.runOnUiThread(MediaActionRunnable(activity, 2))
                }
            }

            else -> {
                // Only this branch returns something other than Unit.
                return SpecialOfferDialog(activity)
            }
        }

        return kotlin.Unit
    }
}
