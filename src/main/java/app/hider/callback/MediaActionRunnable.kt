/*
 * Applies the UI effects of media actions on a MediaActivity, selected by the action code. Code 0
 * syncs the toolbar and floating menu with the current selection, codes 1 and 2 remove the
 * selected items after a move or a delete, and any other code shows a generic error message. It
 * reads and changes the activity's selectedList, displayList, fileList and folderList, and it
 * touches views, so it has to run on the main thread.
 */
package app.hider.callback

import android.view.View
import app.binding.ToolbarPagerBinding
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import app.helpers.AndroidUtils
import app.ui.CallbackRunnable as MessageRunnable

class MediaActionRunnable(
    val activity: MediaActivity,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val binding = activity.binding as ToolbarPagerBinding
                val emptySelection = activity.selectedList.isEmpty()

                val fabExpandMenu = binding.fabMenu
                val actionBar = binding.headerBinding
                val btnBack = actionBar.ivBack
                val btnSelectAll = actionBar.tvSelect

                // A non-empty selection means selection mode: the floating menu is closed and
                // hidden, and for mediaType 2 the back button is hidden too.
                if (!emptySelection) {
                    activity.closeFabMenu()

                    AndroidUtils.setGone(fabExpandMenu)

                    val mAdapter = activity.adapter

                    mAdapter?.let {
                        // Select-all appears in selection mode, but it is hidden again as soon as
                        // any selected item has isDirectory == 1; the loop stops at the first such
                        // item.
                        if (it.selectionMode) AndroidUtils.setVisible(btnSelectAll)
                        for (item in activity.selectedList) {
                            if ((item as ModelMedia).isDirectory == 1) {
                                AndroidUtils.setGone(btnSelectAll)
                                break
                            }
                        }
                    }

                    if (activity.mediaType == 2) AndroidUtils.setGone(btnBack)

                } else {
                    AndroidUtils.setVisible(fabExpandMenu)
                    AndroidUtils.setGone(btnSelectAll)

                    // With nothing selected, the empty-state icon is shown only when there is
                    // nothing to display.
                    if (activity.displayList.isEmpty()) {
                        AndroidUtils.setVisible(binding.iconImage)
                    }

                    if (activity.mediaType == 2) AndroidUtils.setVisible(btnBack)

                    // Clears every displayed item's isSelected flag and rebinds each row, so no
                    // selection marks remain. Entries that are not ModelMedia are skipped.
                    activity.adapter?.let { adapter ->
                        for (i in activity.displayList.indices) {
                            val item = activity.displayList[i]
                            if (item is ModelMedia) {
                                item.isSelected = false
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }

                    val showMoreMenu = !activity.displayList.isEmpty()
                    val btnMore = actionBar.ivBtn1

                    // The back button (mediaType 2 only) and the more button follow whether
                    // anything is displayed. Visibility is checked first, so a view already in the
                    // target state is not set again.
                    if (!showMoreMenu) {
                        if (activity.mediaType == 2) {
                            if (btnBack.visibility == View.VISIBLE) AndroidUtils.setGone(btnBack)
                        }
                        if (btnMore.visibility == View.VISIBLE) AndroidUtils.setGone(btnMore)
                    } else {
                        if (activity.mediaType == 2) {
                            if (btnBack.visibility != View.VISIBLE) AndroidUtils.setVisible(btnBack)
                        }
                        if (btnMore.visibility != View.VISIBLE) AndroidUtils.setVisible(btnMore)
                    }

                }
            }

            1 -> {
                // Skips all work if the activity is finishing or destroyed, so no toast or list
                // change reaches a closing screen.
                if (activity.isFinishing || activity.isDestroyed) return

                val msg = activity.getString(R.string.moved_item_successfully)
                AndroidUtils.showToastOnUi(activity, msg, true)

                activity.adapter?.let { adapter ->
                    for (item in activity.selectedList) {
                        val model = item as ModelMedia
                        if (activity.displayList.contains(model)) {
                            // For mediaType 2 the position is captured before removal, because
                            // removing an item shifts the ones after it. For example, removing the
                            // item at index 3 of 5 notifies removal at 3 and leaves 4 items.
                            val index =
                                if (activity.mediaType == 2) activity.displayList.indexOf(
                                    model
                                ) else -1
                            activity.displayList.remove(model)
                            if (activity.mediaType == 2) {
                                if (index != -1) adapter.notifyItemRemoved(index)
                            }
                        }
                        if (activity.fileList.contains(model)) activity.fileList.remove(model)
                    }
                    // Other media types rebuild the whole list through setupRecyclerView with tips
                    // enabled. mediaType 2 instead leaves selection mode and either rebinds the
                    // remaining rows or shows the empty-state icon.
                    if (activity.mediaType != 2) {
                        activity.showTips = true
                        activity.setupRecyclerView(false)
                    } else {
                        adapter.selectionMode = false
                        if (!activity.displayList.isEmpty()) adapter.notifyItemRangeChanged(
                            0,
                            activity.displayList.size
                        )
                        else AndroidUtils.setVisible((activity.binding as ToolbarPagerBinding).iconImage)
                    }
                }
                // Cleared only after the loop above, which iterates this list.
                activity.selectedList.clear()
                activity.refreshList()
            }

            2 -> {
                activity.adapter?.let { adapter ->
                    for (item in activity.selectedList) {
                        val model = item as ModelMedia
                        if (activity.displayList.contains(model)) {
                            val index =
                                if (activity.mediaType == 2) activity.displayList.indexOf(
                                    model
                                ) else -1
                            activity.displayList.remove(model)
                            // Unlike the move path, a delete also drops the item from folderList,
                            // and it touches fileList and folderList only for items that were
                            // displayed.
                            if (activity.fileList.contains(model)) activity.fileList.remove(model)
                            if (activity.folderList.contains(model)) activity.folderList.remove(
                                model
                            )
                            if (activity.mediaType == 2) {
                                if (index != -1) adapter.notifyItemRemoved(index)
                            }
                        }
                    }
                    if (activity.mediaType == 2) {
                        adapter.selectionMode = false
                        adapter.notifyItemRangeChanged(0, activity.displayList.size)
                    }
                }
                activity.selectedList.clear()

                val msg = activity.getString(R.string.delete_successfully)
                AndroidUtils.showToastOnUi(activity, msg, true)

                // mediaType 2 refreshes the list in place, while other types rebuild it with tips
                // shown, as the move path does.
                if (activity.mediaType == 2) {
                    activity.refreshList()
                } else {
                    activity.showTips = true
                    activity.setupRecyclerView(false)
                }
            }

            else -> {
                // Any other action code posts an error message, built against the activity's
                // content view, onto the UI thread.
                val parentLayout: View =
                    activity.window.decorView.findViewById(android.R.id.content)
                val msg = activity.getString(R.string.something_went_wrong)
                activity.runOnUiThread(
                    MessageRunnable(
                        activity, parentLayout, msg, false, 0
                    )
                )
            }
        }
    }

}
