/*
 * Runs one UI follow-up on a ChildMediaActivity, picked by the case number given at construction:
 * resetting the selection controls, rebinding the adapter, or syncing lists after an unhide,
 * delete or move finishes. The unhide, delete and move cases follow one pattern. Each selected
 * file is removed from filesList and filteredList. For mediaType 2 the adapter gets a removal
 * notice per item; otherwise the activity rebuilds through updateList. Then selectedList is
 * cleared and refreshUi runs. Every case reads activity state and touches views, so the runnable
 * has to run on the main thread.
 */
package app.hider.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.FabMenuBinding
import app.helpers.AndroidUtils
import app.ui.CallbackRunnable
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity

/**
 * Holds only the target activity and the case number, so running the same instance again repeats
 * the same case.
 */
class ChildMediaRunnable(
    private val activity: ChildMediaActivity,
    private val caseId: Int
) : Runnable {

    override fun run() {
        when (caseId) {

            // case 0 — toggle selection views and fab menu visibility
            0 -> {
                // The non-null assertion throws if the activity has no binding yet. The cast
                // assumes the activity's binding is a FabMenuBinding; cases 5 and 6 rely on the
                // same assumption.
                val binding = activity.binding!! as FabMenuBinding
                val isSelectionEmpty = activity.selectedList.isEmpty()
                val fab = binding.fabMenu
                val deleteView = binding.contentBinding.deleteView as AppCompatImageView
                val doneView = binding.contentBinding.doneView as AppCompatTextView
                // While anything is selected, the floating menu is collapsed and hidden. The done
                // label appears only if the adapter is really in selection mode, and for mediaType
                // 2 the delete view is hidden.
                if (!isSelectionEmpty) {
                    activity.collapseFabMenu()
                    AndroidUtils.setGone(fab)
                    if (activity.mediaAdapter?.selectionMode == true) AndroidUtils.setVisible(doneView)
                    if (activity.mediaType == 2) AndroidUtils.setGone(deleteView)
                } else {
                    // Nothing is selected, so the adapter leaves selection mode and rows are
                    // redrawn to drop their selected look.
                    val adapter = activity.mediaAdapter
                    val list = activity.filesList
                    adapter?.let {
                        activity.mediaAdapter?.selectionMode = false
                        // Only ModelMedia rows are notified; other entries keep their state. With
                        // filesList [x, m1, m2], where x is not a ModelMedia, only positions 1 and
                        // 2 are notified.
                        for (i in list.indices) {
                            if (list[i] is ModelMedia) it.notifyItemChanged(i)
                        }
                    }
                    AndroidUtils.setVisible(fab)
                    AndroidUtils.setGone(doneView)
                    if (activity.mediaType == 2) AndroidUtils.setVisible(deleteView)
                    // An empty list brings in the placeholder icon and hides the delete and start
                    // controls; a non-empty list does the reverse. The visibility checks skip
                    // calls when a view is already in the target state.
                    if (list.isEmpty()) {
                        val startButton = binding.contentBinding.startButton as AppCompatImageView
                        val iconImage = binding.iconImage
                        AndroidUtils.setVisible(iconImage)
                        if (activity.mediaType == 2 && deleteView.visibility == View.VISIBLE) AndroidUtils.setGone(deleteView)
                        if (startButton.visibility == View.VISIBLE) AndroidUtils.setGone(startButton)
                    } else {
                        val iconImage = binding.iconImage
                        val startButton = binding.contentBinding.startButton as AppCompatImageView
                        AndroidUtils.setGone(iconImage)
                        if (activity.mediaType == 2 && deleteView.visibility != View.VISIBLE) AndroidUtils.setVisible(deleteView)
                        if (startButton.visibility != View.VISIBLE) AndroidUtils.setVisible(startButton)
                    }
                }
            }

            // case 1 — notify media adapter data changed
            1 -> {
                // Cases 1 to 3 all do the same full rebind, and each is a no-op when there is no
                // adapter.
                activity.mediaAdapter?.notifyDataSetChanged()
            }

            // case 2 — notify media adapter data changed
            2 -> {
                activity.mediaAdapter?.notifyDataSetChanged()
            }

            // case 3 — notify media adapter data changed
            3 -> {
                activity.mediaAdapter?.notifyDataSetChanged()
            }

            // case 4 — unhide completed
            4 -> {
                // Skips all work once the activity is finishing or destroyed, since its views and
                // result no longer matter.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    AndroidUtils.showToastOnUi(
                        activity,
                        activity.getString(R.string.unhide_successfully),
                        true
                    )
                    val adapter = activity.mediaAdapter
                    val list = activity.selectedList
                    if (adapter != null) {
                        val listToSync = activity.filesList
                        // Entries already gone from filesList are skipped, so a file that was
                        // removed earlier causes no error.
                        for (file in list) {
                            if (!listToSync.contains(file as ModelMedia)) continue
                            // For mediaType 2 the index is read before removal, so each
                            // notifyItemRemoved matches the list as it stands at that moment. With
                            // filesList [a, b, c] and selection [a, c]: a is at 0, leaving [b, c],
                            // then c is at 1, so positions 0 and 1 are reported.
                            var pos = -1
                            if (activity.mediaType == 2) pos = listToSync.indexOf(file)
                            listToSync.remove(file)
                            val selectedList = activity.filteredList
                            if (selectedList.contains(file)) selectedList.remove(file)
                            if (activity.mediaType == 2 && pos != -1) adapter.notifyItemRemoved(pos)
                        }
                        // After the removals, leftover isSelected flags are cleared and only those
                        // rows are rebound, not the whole list.
                        if (activity.mediaType == 2) {
                            adapter.selectionMode = false
                            for (i in listToSync.indices) {
                                if (listToSync[i] is ModelMedia) {
                                    if ((listToSync[i] as ModelMedia).isSelected) {
                                        (listToSync[i] as ModelMedia).isSelected = false
                                        adapter.notifyItemChanged(i)
                                    }
                                }
                            }
                        } else {
                            // Other media types flag a refresh and rebuild through updateList
                            // instead of notifying per item.
                            activity.needsRefresh = true
                            activity.updateList()
                        }
                    }
                    // Echoes the incoming DATA_POSITION extra, or 0 when it is absent, back with
                    // RESULT_OK.
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "DATA_POSITION",
                            activity.intent.getIntExtra("DATA_POSITION", 0)
                        )
                    )
                    // The selection is cleared only after the loop has used it; clearing it
                    // earlier would leave nothing to remove.
                    list.clear()
                    System.gc()
                    AndroidUtils.showToastOnUi(
                        activity,
                        activity.getString(R.string.unhide_successfully),
                        true
                    )
                    activity.refreshUi()
                }
            }

            // case 5 — delete completed
            5 -> {
                AndroidUtils.showToastOnUi(
                    activity,
                    activity.getString(R.string.delete_successfully),
                    true
                )
                val adapter = activity.mediaAdapter
                val list = activity.selectedList
                val listToSync = activity.filesList
                adapter?.let {
                    for (file in list) {
                        // Same removal as the unhide case: skip files already gone, capture the
                        // pre-removal index for mediaType 2, and drop the file from filteredList
                        // too.
                        if (!listToSync.contains(file as ModelMedia)) continue
                        var pos = -1
                        if (activity.mediaType == 2) pos = listToSync.indexOf(file)
                        listToSync.remove(file)
                        val selectedList = activity.filteredList
                        if (selectedList.contains(file)) selectedList.remove(file)
                        if (activity.mediaType == 2 && pos != -1) adapter.notifyItemRemoved(pos)
                    }
                    if (activity.mediaType == 2) {
                        adapter.selectionMode = false
                        for (i in listToSync.indices) {
                            if (listToSync[i] is ModelMedia) {
                                if ((listToSync[i] as ModelMedia).isSelected) {
                                    (listToSync[i] as ModelMedia).isSelected = false
                                    adapter.notifyItemChanged(i)
                                }
                            }
                        }
                    } else {
                        activity.needsRefresh = true
                        activity.updateList()
                    }
                }
                list.clear()
                activity.refreshUi()
                // Deleting the last item hides the recycler and shows the placeholder icon.
                if (listToSync.isEmpty()) {
                    val binding = activity.binding!! as FabMenuBinding
                    AndroidUtils.setGone(binding.recyclerView)
                    AndroidUtils.setVisible(binding.iconImage)
                }
                // The result is set after cleanup, with the same DATA_POSITION echo as case 4.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "DATA_POSITION",
                        activity.intent.getIntExtra("DATA_POSITION", 0)
                    )
                )
            }

            // case 6 — move completed
            6 -> {
                if (!activity.isFinishing) {
                    AndroidUtils.showToastOnUi(
                        activity,
                        activity.getString(R.string.moved_item_successfully),
                        true
                    )
                    // dataPosition is reset to -1 before the lists are synced.
                    activity.dataPosition = -1
                    val adapter = activity.mediaAdapter
                    val list = activity.selectedList
                    if (adapter != null) {
                        val listToSync = activity.filesList
                        for (file in list) {
                            // The index lookup comes before the contains check here, so a file
                            // missing from filesList yields -1 and no removal is reported.
                            var pos = -1
                            if (activity.mediaType == 2) pos = listToSync.indexOf(file as ModelMedia)
                            if (listToSync.contains(file)) listToSync.remove(file)
                            val selectedList = activity.filteredList
                            if (selectedList.contains(file)) selectedList.remove(file)
                            if (activity.mediaType == 2 && pos != -1) adapter.notifyItemRemoved(pos)
                        }
                        // Remaining rows are rebound in one range call from 0 to the list size
                        // rather than row by row. An empty list shows the placeholder icon
                        // instead.
                        if (activity.mediaType == 2) {
                            adapter.selectionMode = false
                            if (listToSync.isNotEmpty()) {
                                adapter.notifyItemRangeChanged(0, listToSync.size)
                            } else {
                                val binding = activity.binding!! as FabMenuBinding
                                AndroidUtils.setVisible(binding.iconImage)
                            }
                        } else {
                            activity.needsRefresh = true
                            activity.updateList()
                        }
                    }
                    list.clear()
                    activity.refreshUi()
                }
            }

            // default — something went wrong
            else -> {
                // Any other case number posts a CallbackRunnable to the UI thread with the content
                // root view and a generic failure message.
                activity.runOnUiThread(
                    CallbackRunnable(
                        activity,
                        activity.window.decorView.findViewById<View>(android.R.id.content),
                        activity.getString(R.string.something_went_wrong),
                        false,
                        0
                    )
                )
            }
        }
    }
}
