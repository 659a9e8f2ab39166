/*
 * Handles the Boolean answer from a confirmation prompt on the media screen. Mode 0 dismisses the
 * current dialog and unhides the selection, finishing through MediaAction(activity, 1). Any other
 * mode shows a loading dialog and deletes the selection, finishing through MediaAction(activity,
 * 3). A false answer clears the selection and calls refreshList only when clearOnDismiss is set.
 */
package app.hider.callback

import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.MediaActivity

class MediaActionCallback(
    private val activity: MediaActivity,
    private val clearOnDismiss: Boolean,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?): kotlin.Unit {
        val bool = value as Boolean
        when (mode) {
            0 -> {
                if (bool) {
                    // The dialog is dismissed even when the activity is gone and the unhide is
                    // skipped.
                    DialogHelper.dismissDialog()
                    if (AndroidUtils.isActivityAlive(activity)) {
                        MediaDeleteHelper.unhideMedia(
                            activity,
                            activity.selectedList,
                            activity.helper,
                            MediaAction(activity, 1)
                        )
                    }
                } else if (clearOnDismiss) {
                    activity.selectedList.clear()
                    activity.refreshList()
                }
            }

            else -> {
                if (bool) {
                    DialogHelper.showLoadingDialog(activity)
                    // The loading dialog is shown before this empty check, so an empty selection
                    // must dismiss it again before showing the please-select toast.
                    if (!activity.selectedList.isEmpty()) {
                        MediaDeleteHelper.deleteMedia(
                            activity,
                            activity.mediaType,
                            activity.selectedList,
                            activity.helper,
                            MediaAction(activity, 3)
                        )
                    } else {
                        DialogHelper.dismissDialog()
                        val string = activity.getString(R.string.please_select_item)
                        AndroidUtils.showToastOnUi(activity, string, false)
                    }
                } else if (clearOnDismiss) {
                    activity.selectedList.clear()
                    activity.refreshList()
                }
            }
        }

        return kotlin.Unit
    }
}
