/*
 * Handles two kinds of result for RecycleFragment, chosen by mode. In mode 0 a confirmation flag,
 * when true, acts on the fragment's current selection according to owner.mode. Every other mode
 * receives a list position and opens ShowPasswordActivity for the matching password type. Longer
 * work runs in Dispatchers.IO coroutines.
 */
package app.capture

import android.content.Intent
import app.callbacks.Dispatcher
import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import app.hider.VaultDatabase
import app.hider.VaultDatabaseBackup
import app.hider.adapter.PasswordCategoryAdapter
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultCallback(private val owner: RecycleFragment, private val mode: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val isConfirmed = p1 as Boolean
                // A false flag skips all of this and returns Unit.
                if (isConfirmed) {
                    DialogHelper.dismissDialog()
                    when (owner.mode) {
                        1 -> {
                            val callback = UiThreadAction(owner, 1)
                            if (AndroidUtils.isFragmentAlive(owner)) {
                                val itemsList = owner.selectedMedia
                                // An empty selection, or a fragment that is no longer alive, shows
                                // no progress dialog and starts no work. The progress maximum is
                                // the item count, so 5 selected items give onMaxProgress(5).
                                // MoveMediaCoroutine receives both the progress dialog and
                                // UiThreadAction(owner, 1).
                                if (!itemsList.isEmpty()) {
                                    val curSize = itemsList.size
                                    val progressUpdate = DialogHelper.showProgressDialog(owner.requireActivity())
                                    progressUpdate.onMaxProgress(curSize)
                                    CoroutineScope(Dispatchers.IO).launch {
                                        app.capture.MoveMediaCoroutine(owner, progressUpdate, callback)()
                                    }
                                }
                            }
                        }
                        2, 3 -> {
                            // Mode 2 moves only ModelContact items and mode 3 only ModelNote
                            // items. Each one is inserted with its own record-type number and then
                            // removed with removeItem(record, true). Items of the other type are
                            // skipped, and so is everything when database is null.
                            for (i in owner.selectedNotes) {
                                val database: VaultDatabase? = owner.database
                                if (database != null) {
                                    when (owner.mode) {
                                        2 -> {
                                            val record = i
                                            if (record is ModelClass.ModelContact) {
                                                database.insertRecord(3, record)
                                                database.removeItem(record, true)
                                            }
                                        }
                                        3 -> {
                                            val record = i
                                            if (record is ModelClass.ModelNote) {
                                                database.insertRecord(1, record)
                                                database.removeItem(record, true)
                                            }
                                        }
                                    }
                                }
                            }
                            // These steps run even when nothing was moved: the list is reloaded
                            // for the current mode, selection mode ends, and a VaultDatabaseBackup
                            // job starts on IO with the fragment's context.
                            owner.loadItems(owner.mode)
                            owner.exitSelection()
                            val context = owner.requireContext()
                            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(context, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                }
                return Unit
            }
        }
        // Any mode other than 0 lands here. The position indexes
        // PasswordCategoryAdapter.secondaryItems: position 2 stores selectedPosition 2 and sends
        // secondaryItems[2] as PASS_TYPE, and a position past the end throws
        // IndexOutOfBoundsException.
        val position = p1 as Int
        owner.selectedPosition = position
        val intent: Intent = Intent(owner.getActivity(), ShowPasswordActivity::class.java).putExtra("PASS_TYPE", PasswordCategoryAdapter.secondaryItems[position] as String).putExtra("IS_FROM_RECYCLE", true)
        // The intent is handed to Dispatcher with index 3 only while the fragment is alive.
        // Otherwise the position is still saved, but nothing opens.
        if (AndroidUtils.isFragmentAlive(owner)) {
            com.bumptech.glide.d_2.q0(owner.requireActivity(), "Interstitial_Recycle_Bin_Screen", Dispatcher(3, owner, intent))
        }
        return Unit
    }
}
