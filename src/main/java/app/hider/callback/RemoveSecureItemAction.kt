/*
 * Runs after a confirm dialog on the secure item list. A true result removes the item at position
 * through the activity's database helper, casting it to the model that matches passType. It then
 * shows a removal message naming that type, dismisses the dialog and reloads the list.
 */
package app.hider.callback

import app.dialog.DialogHelper
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity

/**
 * Confirmation callback for the secure item list. When confirmed, removes the selected item of
 * [passType], shows the result message, then dismisses the dialog and reloads the list.
 */
class RemoveSecureItemAction(
    val activity: ShowPasswordActivity,
    val passType: String,
    val position: Int,
) : (Any?) -> Unit {
    override fun invoke(confirmed: Any?) {
        // A false result returns without dismissing the dialog; a non-Boolean argument throws
        // ClassCastException.
        if (!(confirmed as Boolean)) return
        // With no database helper nothing is removed and the dialog stays open.
        val db = activity.dbHelper ?: return
        // A passType matching no branch removes nothing but still dismisses the dialog and reloads
        // the list.
        when (passType) {
            "CREDIT_DEBIT_CARD" -> {
                // position must index passwordList and its entry must be a card, or the cast
                // fails.
                db.removeRecordWithRecycle(activity.passwordList[position] as ModelClass.ModelCard, false)
                activity.showMessage(activity.getString(R.string.removed_successfully, activity.getString(R.string.card)))
            }
            "BANK_DETAIL" -> {
                db.removeRecordWithRecycle(activity.passwordList[position] as ModelClass.ModelBank, false)
                activity.showMessage(activity.getString(R.string.removed_successfully, activity.getString(R.string.bank_details)))
            }
            "SOCIAL_MEDIA" -> {
                db.removeRecordWithRecycle(activity.passwordList[position] as ModelClass.ModelSocial, false)
                activity.showMessage(activity.getString(R.string.removed_successfully, activity.getString(R.string.social_media)))
            }
            "EMAIL_ID_PASSWORD" -> {
                db.removeRecordWithRecycle(activity.passwordList[position] as ModelClass.ModelEmail, false)
                activity.showMessage(activity.getString(R.string.removed_successfully, activity.getString(R.string.email)))
            }
            "OTHER" -> {
                db.removeRecordWithRecycle(activity.passwordList[position] as ModelClass.ModelOther, false)
                activity.showMessage(activity.getString(R.string.removed_successfully, activity.getString(R.string.other)))
            }
        }
        DialogHelper.dismissDialog()
        activity.loadPasswordsByType()
    }
}
