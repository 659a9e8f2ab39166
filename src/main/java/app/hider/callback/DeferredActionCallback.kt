/*
 * Handles a Boolean answer, such as the one from the intruder screen's delete confirmation, for
 * two targets chosen by mode: mode 0 means the intruder activity and any other mode means a
 * recycle fragment. A true result runs the pending action on the current selection: deleting
 * intruder media, restoring media on the IO dispatcher with a progress dialog, or removing notes
 * and then starting a database backup. A false result clears the selection only when flag is set.
 * Each branch reads the selection from the target when invoked, so the selection must already be
 * filled when the answer arrives.
 */
package app.hider.callback

import app.capture.MediaFileRestorer
import app.capture.RecycleFragment
import app.capture.UiThreadAction
import app.dialog.DialogHelper.dismissDialog
import app.dialog.DialogHelper.showLoadingDialog
import app.dialog.DialogHelper.showProgressDialog
import app.helpers.AndroidUtils
import app.hider.VaultDatabaseBackup
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.IntruderActivity
import launcher.shortcut.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeferredActionCallback(
    val mode: Int,
    val target: Any,
    val flag: Boolean
) : (Any?) -> Any {

    override fun invoke(result: Any?): Any {
        if (mode == 0) {
            val activity = target as IntruderActivity
            val list = activity.selectedMedia
            // A null result throws at this cast, because the target type is the non-null Boolean.
            if (result as Boolean) {
                showLoadingDialog(activity)
                if (!activity.isFinishing && !activity.isDestroyed && !list.isEmpty()) {
                    // Two or more selected items count as multi-select, so a single item passes
                    // false.
                    val inMultiSelect = list.size > 1
                    MediaDeleteHelper.deleteMedia(
                        activity, list, activity.dbHelper, inMultiSelect,
                        ActionDispatcher(activity, 6)
                    )
                } else {
                    val msg = activity.getString(R.string.please_select_item)
                    AndroidUtils.showToastOnUi(activity, msg, false)
                }
            } else if (flag) {
                list.clear()
                activity.updateAdapter()
            }
        } else {
            val fragment = target as RecycleFragment
            val mediaItems = fragment.selectedMedia
            if (result as Boolean) {
                // The confirmation dialog is closed before any progress dialog opens for the
                // restore.
                dismissDialog()
                // Fragment mode 1 restores files and modes 2 and 3 delete notes. Any other
                // fragment mode does nothing on a true answer.
                if (fragment.mode == 1) {
                    val uiThreadAction = UiThreadAction(fragment, 0)
                    val fragmentActivity = fragment.activity
                    // The host is checked for attachment and liveness first, because
                    // requireActivity throws when the fragment is detached.
                    if (fragmentActivity != null && AndroidUtils.isActivityAlive(fragmentActivity)) {
                        val activity2 = fragment.requireActivity()
                        val showProgressDialog = showProgressDialog(activity2)
                        // The progress maximum is the selection size. For example, 4 selected
                        // media give a maximum of 4.
                        showProgressDialog.onMaxProgress(mediaItems.size)
                        CoroutineScope(Dispatchers.IO).launch(
                            block = MediaFileRestorer(fragment, showProgressDialog, uiThreadAction) as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else {
                    val i = fragment.mode
                    if (i == 2 || i == 3) {
                        val selectedNotes = fragment.selectedNotes
                        // An empty note selection or a null database skips the deletion, the
                        // reload and the backup alike.
                        if (!selectedNotes.isEmpty()) {
                            val database = fragment.database
                            if (database != null) {
                                for (item2 in selectedNotes) {
                                    // Notes are removed one at a time, and the list is reloaded
                                    // only after the whole loop finishes.
                                    database.removeItem(item2 as ModelClass, true)
                                }
                                fragment.loadItems(i)
                                fragment.exitSelection()
                                val context = fragment.requireContext()
                                // The backup is launched without waiting, after the reload and the
                                // selection exit have already run.
                                CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(context, null) as suspend CoroutineScope.() -> Unit)
                            }
                        }
                    }
                }
            } else if (flag) {
                // Flags are reset across the fragment's full item list, not just the selected
                // entries, so every marked item is unmarked before the selection list is emptied.
                if (!mediaItems.isEmpty()) {
                    val itemList = fragment.mediaItems
                    val size = itemList.size
                    for (index in 0..<size) {
                        if ((itemList[index] as ModelMedia).isSelected) {
                            (itemList[index] as ModelMedia).isSelected = false
                        }
                    }
                }
                mediaItems.clear()
                fragment.exitSelection()
            }
        }

        // Unit is returned on every path, so the caller learns nothing about the outcome.
        return Unit
    }

}
