/*
 * Saves AddPasswordActivity's card form, writing to CardContentTable directly in both edit and new
 * modes. Text fields are trimmed, and the number, PIN and CVV are parsed to Long, or left null
 * when empty. Edit mode takes the row id from the shared data holder and updates that row, while
 * new mode inserts a row. Each completed write closes the database and launches a backup job on
 * the IO dispatcher. Both paths then call applyStateOnUiThread with false and the edit flag.
 */
package app.hider.callback

import android.content.ContentValues
import app.binding.CardFormBinding
import app.dialog.getDataHolder
import app.hider.VaultDatabaseBackup
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun saveCardJob(activity: AddPasswordActivity, form: CardFormBinding) {
    // With no presenter, nothing is saved and the UI state is not updated.
    val presenter = activity.presenter ?: return

    val model = ModelClass.ModelCard().apply {
        cardBankName = form.bankName.text.toString().trim()
        cardType = form.cardType.text.toString().trim()
        // Text that is empty after trimming becomes null, so "  " gives null and " 12 " gives 12.
        // Non-digit text, or a value beyond Long's range, makes toLong throw NumberFormatException
        // before anything is written.
        cardNumber = form.cardNumber.text.toString().trim().takeIf { it.isNotEmpty() }?.toLong()
        cardHolder = form.cardHolder.text.toString().trim()
        cardExpiry = form.expiry.text.toString().trim()
        cardPin = form.pin.text.toString().trim().takeIf { it.isNotEmpty() }?.toLong()
        cardCvv = form.cvv.text.toString().trim().takeIf { it.isNotEmpty() }?.toLong()
    }

    // The context is read once here because either branch may launch a backup.
    val applicationContext = presenter.appContext
    if (activity.isEdit) {
        // Edit mode relies on the data holder still holding a ModelCard. Any other type there
        // makes this cast throw.
        val itemId = (getDataHolder().modelClass as ModelClass.ModelCard).id
        model.id = itemId
        val writableDatabase = presenter.writableDatabase
        if (writableDatabase != null && writableDatabase.isOpen) {
            val values = ContentValues()
            values.put("CardContent_Contact_Name", model.cardBankName)
            values.put("CardContent_Contact_Type", model.cardType)
            // A null Long from an empty field is stored as SQL NULL by ContentValues.put.
            values.put("CardContent_Contact_Number", model.cardNumber)
            values.put("CardContent_Contact_Card_Holder_Name", model.cardHolder)
            values.put("CardContent_Contact_Card_Expiry_Date", model.cardExpiry)
            values.put("CardContent_Contact_Card_Pin", model.cardPin)
            values.put("CardContent_Contact_Card_Cvv", model.cardCvv)
            // The row is matched on CardContent_Id as a string. If no row matches, nothing is
            // updated and nothing is reported.
            writableDatabase.update("CardContentTable", values, "CardContent_Id = ?", arrayOf(model.id.toString()))
            writableDatabase.close()
            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(applicationContext, null) as suspend CoroutineScope.() -> Unit)
        }
        activity.applyStateOnUiThread(false, true)
    } else {
        val writableDatabase = presenter.writableDatabase
        // New cards are written here rather than through presenter.insertCategoryRecord.
        // insertOrThrow throws SQLException on failure instead of returning -1. That exception is
        // not caught here, so it leaves this function before close and before the UI update.
        if (writableDatabase != null && writableDatabase.isOpen) {
            val values = ContentValues()
            values.put("CardContent_Contact_Name", model.cardBankName)
            values.put("CardContent_Contact_Type", model.cardType)
            values.put("CardContent_Contact_Number", model.cardNumber)
            values.put("CardContent_Contact_Card_Holder_Name", model.cardHolder)
            values.put("CardContent_Contact_Card_Expiry_Date", model.cardExpiry)
            values.put("CardContent_Contact_Card_Pin", model.cardPin)
            values.put("CardContent_Contact_Card_Cvv", model.cardCvv)
            writableDatabase.insertOrThrow("CardContentTable", null, values)
            writableDatabase.close()
            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(applicationContext, null) as suspend CoroutineScope.() -> Unit)
        }
        // This is reached even when the database was unavailable and nothing was inserted.
        activity.applyStateOnUiThread(false, false)
    }
}
