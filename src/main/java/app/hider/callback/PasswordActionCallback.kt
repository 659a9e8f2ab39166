/*
 * Handles the yes/no result of the password screen's confirm dialogs. Type 0 deletes the selected
 * entries, and any other type restores them into the screen's password type. After a confirmed
 * action the selection is cleared and the list is reloaded.
 */
package app.hider.callback

import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity
import app.dialog.DialogHelper
import com.callanix.lock.app.hider.model.ModelClass

class PasswordActionCallback(private val activity: ShowPasswordActivity, private val
type: Int) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        when (type) {
            0 -> {
                val selectedData = activity.selectedList
                if (isConfirmed) {
                    // When dbHelper is null nothing is removed, yet the success message still
                    // shows and the selection is cleared.
                    for (i in selectedData) activity.dbHelper?.removeRecordWithRecycle(i as ModelClass, activity.isFromRecycle)
                    activity.showMessage(activity.getString(R.string.removed_successfully, activity.getString(R.string.password)))
                    selectedData.clear()
                    activity.updateVisibility()
                    activity.loadPasswordsByType()
                } else if (activity.isFromRecycle && selectedData.size == 1) selectedData.clear()
            }
            else -> {
                DialogHelper.dismissDialog()
                if (isConfirmed) {
                    activity.dbHelper?.let { db ->
                        val selectedData = activity.selectedList
                        selectedData.forEach { item ->
                            activity.passType?.let { passType ->
                                db.insertCategoryRecord(passType, item as ModelClass)
                                db.removeRecordWithRecycle(item as ModelClass, activity.isFromRecycle)
                            }
                        }
                        selectedData.clear()
                        activity.showMessage(activity.getString(R.string.password_restored_successfully))
                    }
                    activity.updateVisibility()
                    activity.loadPasswordsByType()
                }
            }
        }
    }
}
