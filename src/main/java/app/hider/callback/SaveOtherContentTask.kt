/*
 * Builds a ModelOther from the form's title and seven custom fields, then stores it through the
 * activity's presenter. Nothing happens at all when the presenter is null. In edit mode it reuses
 * the id of the record held by getDataHolder, updates the matching OtherContentTable row, closes
 * the database and launches a backup on the IO dispatcher. Otherwise it delegates the insert to
 * insertCategoryRecord. Both paths then call applyStateOnUiThread, whose second flag tells whether
 * the save was an edit.
 */
package app.hider.callback

import android.content.ContentValues
import app.dialog.getDataHolder
import app.hider.VaultDatabaseBackup
import app.binding.OtherFormBinding
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Saves the "other" form: updates the record being edited, or inserts a new one.
 */
internal class SaveOtherContentTask(private val activity: AddPasswordActivity, private val form: OtherFormBinding) {

    operator fun invoke(): Any? {
        val db = activity.presenter
        if (db != null) {
            val modelOther = ModelClass.ModelOther().apply {
                otherTitle = form.etTitle.text.toString()
                // The title is kept exactly as typed, while each custom field goes through
                // getTrimmedTextOrNull.
                other1 = AddPasswordActivity.getTrimmedTextOrNull(activity, form.etOther1)
                other2 = AddPasswordActivity.getTrimmedTextOrNull(activity, form.etOther2)
                other3 = AddPasswordActivity.getTrimmedTextOrNull(activity, form.etOther3)
                other4 = AddPasswordActivity.getTrimmedTextOrNull(activity, form.etOther4)
                other5 = AddPasswordActivity.getTrimmedTextOrNull(activity, form.etOther5)
                other6 = AddPasswordActivity.getTrimmedTextOrNull(activity, form.etOther6)
                other7 = AddPasswordActivity.getTrimmedTextOrNull(activity, form.etOther7)
            }
            if (activity.isEdit) {
                // The cast requires the held model to be a ModelOther; any other type throws
                // ClassCastException here.
                modelOther.id = (getDataHolder().modelClass as ModelClass.ModelOther).id
                db.writableDatabase?.apply {
                    // If the database is not open, the update, the close and the backup are all
                    // skipped, but the UI state below is still applied.
                    if (isOpen) {
                        val contentValues = ContentValues()
                        contentValues.put("OtherContent_Title", modelOther.otherTitle)
                        contentValues.put("OtherContent_Custom_1", modelOther.other1)
                        contentValues.put("OtherContent_Custom_2", modelOther.other2)
                        contentValues.put("OtherContent_Custom_3", modelOther.other3)
                        contentValues.put("OtherContent_Custom_4", modelOther.other4)
                        contentValues.put("OtherContent_Custom_5", modelOther.other5)
                        contentValues.put("OtherContent_Custom_6", modelOther.other6)
                        contentValues.put("OtherContent_Custom_7", modelOther.other7)
                        // Rows are matched on OtherContent_Id. If no row has that id, SQLite
                        // changes nothing and raises no error.
                        update("OtherContentTable", contentValues, "OtherContent_Id = ?", arrayOf(modelOther.id.toString()))
                        close()
                        val appContext = db.appContext
                        // The coroutine runs in a fresh scope tied to nothing else, so it keeps
                        // running after this method returns and is not cancelled along with the
                        // activity.
                        CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(appContext, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
                activity.applyStateOnUiThread(false,true)
            } else {
                // The insert is delegated to insertCategoryRecord under the OTHER category key,
                // with no id set on the model.
                db.insertCategoryRecord("OTHER", modelOther)
                activity.applyStateOnUiThread(false,false)
            }
        }
        return Unit
    }
}
