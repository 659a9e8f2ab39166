/*
 * Handles the Boolean answer from a confirmation prompt on the child media screen. Mode 0 unhides
 * the selected items and finishes through ChildMediaAction(activity, 1), while any other mode
 * deletes them and finishes through ChildMediaAction(activity, 2). A false answer clears the
 * selection and refreshes the UI only when clearOnDismiss is set; otherwise the selection is left
 * as it is.
 */
package app.hider.callback

import android.view.View
import app.dialog.DialogHelper
import app.media.move.MediaDeleteHelper
import app.ui.CallbackRunnable
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity

internal class ChildMediaCallback(
    private val activity: ChildMediaActivity,
    private val clearOnDismiss: Boolean,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?): kotlin.Unit {
        // The value must be a non-null Boolean, or the cast throws.
        val bool = value as Boolean
        when (mode) {
            0 -> {
                val selectedList: ArrayList<ModelMedia> = activity.selectedList
                if (bool) {
                    // An unhide started while the activity is finishing or destroyed is skipped,
                    // and the selection is kept.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        MediaDeleteHelper.unhideMedia(
                            activity,
                            selectedList,
                            activity.database,
                            ChildMediaAction(activity, 1)
                        )
                    }
                } else if (clearOnDismiss) {
                    selectedList.clear()
                    activity.refreshUi()
                }
            }

            else -> {
                val selectedList: ArrayList<ModelMedia> = activity.selectedList
                if (bool) {
                    // Unlike the unhide path, the loading dialog appears only when there is
                    // something to delete. An empty selection instead hands the content view and a
                    // please-select message to CallbackRunnable on the UI thread.
                    if (!selectedList.isEmpty()) {
                        DialogHelper.showLoadingDialog(activity)
                        MediaDeleteHelper.deleteMedia(
                            activity,
                            activity.mediaType,
                            selectedList,
                            activity.database,
                            ChildMediaAction(activity, 2)
                        )
                    } else {
                        val decorView =
                            activity.window.decorView.findViewById<View>(android.R.id.content)
                        val string = activity.getString(R.string.please_select_item)
                        activity.runOnUiThread(CallbackRunnable(activity, decorView, string, false, 0))
                    }
                } else if (clearOnDismiss) {
                    selectedList.clear()
                    activity.refreshUi()
                }
            }
        }

        return kotlin.Unit
    }
}
