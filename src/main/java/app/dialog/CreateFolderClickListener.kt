/*
 * Handles the confirm button of a folder-name dialog. An empty entry gets a toast, and a non-empty
 * one is checked by validateFolderName against modelMedia and mediaList. Only a name that passes
 * reaches the callback, after focus and keyboard are cleared. The dialog is closed only when
 * refreshOnSuccess is set and the activity is still alive.
 */
package app.dialog

import app.dialog.DialogHelper.dismissDialog
import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.callanix.lock.app.hider.databinding.DialogCommonEditBinding
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import com.callanix.lock.app.hider.model.ModelMedia

class CreateFolderClickListener(
    private val binding: DialogCommonEditBinding,
    private val activity: Activity,
    private val modelMedia: ModelMedia?,
    private val mediaList: ArrayList<*>,
    private val callback: (Boolean, String) -> Unit,
    private val refreshOnSuccess: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        val editText = binding.etTitle as AppCompatEditText
        // Whitespace does not count: an entry of three spaces trims to length 0 and takes the
        // toast branch.
        if (editText
                .text
                .toString()
                .trim()
                .length > 0
        ) {
            if (validateFolderName(
                    activity,
                    editText
                        .text
                        .toString()
                        .trim(),
                    modelMedia,
                    mediaList
                )
            ) {
                editText.clearFocus()
                KeyboardUtils.hideKeyboard(view, activity)

                val folderName = editText
                    .text
                    .toString()
                // The first argument is always true here, because a name that fails validation
                // never reaches the callback from this listener.
                callback(true, folderName)
                if (AndroidUtils.isActivityAlive(activity)) {
                    // When refreshOnSuccess is false, the dialog stays open after a valid name.
                    if (refreshOnSuccess) {
                        dismissDialog()
                    }
                }
            }
        } else {
            Toast.makeText(
                activity,
                activity.getString(com.callanix.lock.app.hider.R.string.please_enter_folder_name),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
