/*
 * Saves one social account entry from the password form, either as a new record or as an update of
 * the record being edited. run reads the spinner and three text inputs into a ModelSocial, then
 * branches on the activity's isEdit flag. An edit rewrites the row in SocialContentTable through
 * the presenter's writable database and starts a background VaultDatabaseBackup. A new entry goes
 * through the presenter's insertCategoryRecord. Each branch ends with the activity's
 * applyStateOnUiThread, whose second argument is true only for edits.
 */
package app.hider.callback

import android.content.ContentValues
import app.binding.FormLayoutBinding
import app.dialog.getDataHolder
import app.hider.VaultDatabaseBackup
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads form fields, stores in ModelClass.ModelSocial, handles insert/update.
 */
class SaveSocialAccountTask(
    private val activity: AddPasswordActivity,
    private val form: FormLayoutBinding
) {

    suspend fun run() {
        // Without a presenter nothing is saved and no UI state is applied.
        val p = activity.presenter ?: return
        val modelSocial = ModelClass.ModelSocial()
        // As written, emailInput fills acName, nameInput fills acEmailUserId and phoneInput fills
        // acPass.
        modelSocial.acType = form.spinner.selectedItem.toString()
        modelSocial.acName = form.emailInput.text.toString()
        modelSocial.acEmailUserId = form.nameInput.text.toString()
        modelSocial.acPass = form.phoneInput.text.toString()
        if (activity.isEdit) {
            // The id comes from the model in the shared data holder, which must be a ModelSocial
            // or the cast throws. It selects the row updated below.
            modelSocial.id =
                (getDataHolder().getModelClass() as ModelClass.ModelSocial).id
            val it = p.writableDatabase
            if (it != null && it.isOpen) {
                val contentValues = ContentValues()
                contentValues.put("SocialContent_Account_Type", modelSocial.acType)
                contentValues.put("SocialContent_Account_Name", modelSocial.acName)
                contentValues.put(
                    "SocialContent_Account_Email_User_Id",
                    modelSocial.acEmailUserId
                )
                contentValues.put("SocialContent_Account_Password", modelSocial.acPass)
                it.update(
                    "SocialContentTable",
                    contentValues,
                    "SocialContent_Id = ?",
                    arrayOf(modelSocial.id.toString())
                )
                // The database is closed right after the update, and the backup is launched in a
                // new IO scope that run does not wait for.
                it.close()
                val context = p.appContext
                val vaultDatabaseBackup = VaultDatabaseBackup(context, null)
                CoroutineScope(Dispatchers.IO).launch(block = vaultDatabaseBackup as suspend CoroutineScope.() -> Unit)
            }
            // This runs even when the database was not open and no row was written.
            activity.applyStateOnUiThread(false, true)
        } else {
            p.insertCategoryRecord("SOCIAL_MEDIA", modelSocial)
            activity.applyStateOnUiThread(false, false)
        }
    }
}
