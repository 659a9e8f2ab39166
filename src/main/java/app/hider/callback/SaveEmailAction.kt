/*
 * Saves the email entry from AddPasswordActivity by copying three text fields into a ModelEmail.
 * When the activity is editing, it updates the existing row; otherwise it inserts a new record
 * under the EMAIL_ID_PASSWORD category. All the work goes through activity.presenter, so nothing
 * happens when it is null.
 */
package app.hider.callback

import android.content.ContentValues
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import app.hider.VaultDatabaseBackup
import app.binding.EmailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.getDataHolder

class SaveEmailAction(
    val activity: AddPasswordActivity, val binding: EmailBinding
) {
    fun run() {
        activity.presenter?.apply {

            val modelEmail = ModelClass.ModelEmail()
            modelEmail.name = binding.etName.text.toString()
            modelEmail.email = binding.etEmail.text.toString()
            modelEmail.password = binding.etPassword.text.toString()

            if (activity.isEdit) {
                // The id comes from the item in getDataHolder(), which must be a ModelEmail when
                // editing or the cast throws.
                modelEmail.id = (getDataHolder().modelClass as ModelClass.ModelEmail).id
                writableDatabase?.apply {
                    if (this.isOpen) {
                        val values = ContentValues()
                        values.put("EmailContent_Name", modelEmail.name)
                        values.put("EmailContent_Email_Address", modelEmail.email)
                        values.put("EmailContent_Email_Password", modelEmail.password)
                        // Updates only the row whose EmailContent_Id matches, with the id bound as
                        // a string argument.
                        this.update(
                            "EmailContentTable",
                            values,
                            "EmailContent_Id = ?",
                            arrayOf(modelEmail.id.toString())
                        )
                        close()
                        // After the database is closed, a backup job is launched on the IO
                        // dispatcher, so this call does not wait for it.
                        CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(appContext, null) as suspend CoroutineScope.() -> Unit)
                    }
                }

                // Runs even when the database was null or closed and no update took place; it
                // differs from the insert path only in its second argument, true here.
                activity.applyStateOnUiThread(false, true)
            } else {
                insertCategoryRecord("EMAIL_ID_PASSWORD", modelEmail)
                activity.applyStateOnUiThread(false, false)
            }
        }
    }
}
