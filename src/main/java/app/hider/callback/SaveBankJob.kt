/*
 * Saves AddPasswordActivity's bank-account form, either updating an existing row or adding a new
 * record. All eleven form fields are copied as raw text into a ModelBank. In edit mode, the row id
 * comes from the shared data holder, and BankContentTable is updated directly, followed by a
 * backup job on the IO dispatcher. Otherwise the insert is delegated to the presenter under the
 * "BANK_DETAIL" category. Both paths end with applyStateOnUiThread(false, isEdit-flag).
 */
package app.hider.callback

import android.content.ContentValues
import app.binding.BankFormBinding
import app.dialog.getDataHolder
import app.hider.VaultDatabaseBackup
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun saveBankJob(activity: AddPasswordActivity, form: BankFormBinding) {
    // With no presenter, nothing is saved and the UI state is not updated.
    val presenter = activity.presenter ?: return

    val model = ModelClass.ModelBank().apply {
        // Values are stored untrimmed, unlike in saveCardJob.
        acBankName = form.bankName.text.toString()
        acNumber = form.accountNumber.text.toString()
        acHolderName = form.holderName.text.toString()
        acType = form.accountType.text.toString()
        acIFSCCode = form.ifscCode.text.toString()
        acSwiftCode = form.swiftCode.text.toString()
        acEmail = form.email.text.toString()
        acUserId = form.userId.text.toString()
        acLoginPass = form.loginPassword.text.toString()
        acTransactPass = form.transactionPassword.text.toString()
        bankWebsite = form.website.text.toString()
    }

    if (activity.isEdit) {
        // Edit mode relies on the data holder still holding a ModelBank. Any other type there
        // makes this cast throw.
        val itemId = (getDataHolder().modelClass as ModelClass.ModelBank).bankId
        model.bankId = itemId
        val writableDatabase = presenter.writableDatabase
        // If the database is null or closed, the update and backup are skipped, but the UI is
        // still told the edit finished.
        if (writableDatabase != null && writableDatabase.isOpen) {
            val values = ContentValues()
            values.put("BankContent_Bank_Name", model.acBankName)
            values.put("BankContent_Bank_Ac_Number", model.acNumber)
            values.put("BankContent_Bank_Ac_Holder_Name", model.acHolderName)
            values.put("BankContent_Bank_Ac_Type", model.acType)
            values.put("BankContent_Bank_Ac_Ifsc_Code", model.acIFSCCode)
            values.put("BankContent_Bank_Ac_Swift_Code", model.acSwiftCode)
            values.put("BankContent_Bank_Ac_Email", model.acEmail)
            values.put("BankContent_Bank_Ac_UserId", model.acUserId)
            values.put("BankContent_Bank_Ac_Login_Password", model.acLoginPass)
            values.put("BankContent_Bank_Ac_Transaction_Password", model.acTransactPass)
            values.put("BankContent_Bank_Website", model.bankWebsite)
            // The row is matched on BankContent_Id as a string. For example, bankId 7 updates only
            // the row whose id is "7", and zero matched rows are not reported.
            writableDatabase.update("BankContentTable", values, "BankContent_Id = ?", arrayOf(model.bankId.toString()))
            // The handle is closed before the backup is launched, so the backup starts only after
            // this write is done.
            writableDatabase.close()
            val applicationContext = presenter.appContext
            // The new scope is not kept anywhere, so nothing here cancels the backup when the
            // activity ends.
            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(applicationContext, null) as suspend CoroutineScope.() -> Unit)
        }
        activity.applyStateOnUiThread(false, true)
    } else {
        presenter.insertCategoryRecord("BANK_DETAIL", model)
        activity.applyStateOnUiThread(false, false)
    }
}
