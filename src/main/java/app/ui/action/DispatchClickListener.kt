package app.ui.action

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.media3.exoplayer.ExoPlayer
import app.callback.ClickAction
import app.clock.ClockFragment
import app.dialog.DialogHelper
import app.dialog.RateDialog
import app.dialog.setIntPref
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import app.hider.adapter.FolderAdapter
import app.hider.callback.ChildMediaAction
import app.media.move.MediaDeleteHelper
import app.spotlight.SpotlightController
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import kotlin.jvm.internal.Ref

/**
 * One click listener for the dialogs' buttons; [kind] picks the branch and fixes what [first],
 * [second] and [third] are. Each constructor is the argument order its callers use.
 */
class DispatchClickListener private constructor(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
    private val third: Any?
) : View.OnClickListener {

    /** A dialog button of [activity]: 3 (hide), 4 (clock password), 6 (offer close), 13 (ad skip). */
    constructor(activity: Activity, dialog: Dialog, action: Any?, kind: Int) : this(activity, kind, dialog, action)

    /** Kind 5: the settings dialog's launcher row. */
    constructor(dialog: Dialog, activity: Activity, handler: (Any?) -> Any?, kind: Int) : this(activity, kind, dialog, handler)

    /** Kind 8: the intruder dialog's OK, with the picked attempt count. */
    constructor(count: Ref.IntRef, dialog: Dialog, activity: Activity, kind: Int) : this(activity, kind, dialog, count)

    /** Kind 8 with no activity: the ad dialog's close button. */
    constructor(kind: Int, dialog: Dialog, listener: Any?) : this(null, kind, dialog, listener)

    /** Kind 1 (folder row: adapter, holder), 2 (hint video skip: DashboardActivity, player). */
    constructor(kind: Int, owner: Any, arg: Any) : this(owner, kind, arg, null)

    /**
     * Kind 1 (a vault folder's move button: folder list, ChildMediaActivity, picker), 9 (feedback
     * "not now": RateDialog, field, callback), 10 (hint tap: holder, view, spotlight).
     */
    constructor(kind: Int, owner: Any, view: Any, arg: Any) : this(owner, kind, Pair(view, arg), null)

    /** Dismisses the shared dialog while [dialog] shows and the activity (if any) is alive. */
    private fun closeDialog(dialog: Dialog) {
        val activity = first as Activity?
        if ((activity == null || AndroidUtils.isActivityAlive(activity)) && dialog.isShowing) {
            DialogHelper.dismissDialog()
        }
    }

    override fun onClick(view: View) {
        when (kind) {
            1 -> if (first is FolderAdapter) {
                val holder = second as androidx.recyclerview.widget.RecyclerView.ViewHolder
                first.listener.invoke(holder.absoluteAdapterPosition)
            } else {
                // The folder picker's move button in a vault folder: the first selected folder of
                // the list takes the selection; with none, a message and the picker stays open.
                val (activity, dialog) = second as Pair<*, *>
                activity as ChildMediaActivity
                @Suppress("UNCHECKED_CAST")
                val folder = (first as ArrayList<ModelMedia>).firstOrNull { it.isSelected }
                if (folder == null) {
                    AndroidUtils.showMessageOnUi(activity, activity.getString(R.string.select_folder))
                } else {
                    (dialog as Dialog).dismiss()
                    MediaDeleteHelper.moveMedia(
                        activity, activity.mediaType, activity.selectedList, folder.childFolderEncryptName,
                        folder.childFolderShowName, activity.database, ChildMediaAction(activity, 3)
                    )
                }
            }

            2 -> {
                // Skipping the hint video stops the player and closes the dialog; the clock
                // screen then shows its spotlight hint, as when the video cannot play.
                val activity = first as DashboardActivity
                val player = second as ExoPlayer
                try {
                    player.pause()
                    player.release()
                } catch (_: Exception) {
                }
                activity.dialog?.let { if (it.isShowing) it.dismiss() }
                val fragment = activity.getCurrentFragment()
                if (fragment is ClockFragment) {
                    fragment.showSpotlight()
                }
            }

            5 -> {
                closeDialog(second as Dialog)
                @Suppress("UNCHECKED_CAST")
                (third as (Any?) -> Any?).invoke(1)
            }

            8 -> {
                if (first == null) {
                    closeDialog(second as Dialog)
                    @Suppress("UNCHECKED_CAST")
                    (third as? ClickAction)?.invoke()
                } else {
                    // 0 means the picker was never moved, so the stored count stays.
                    val count = (third as Ref.IntRef).element
                    if (count > 0) {
                        setIntPref("ATTEMPT_COUNT", count)
                    }
                    closeDialog(second as Dialog)
                }
            }

            9 -> {
                val owner = first as RateDialog
                val (field, callback) = second as Pair<*, *>
                val activity = owner.activity
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(field as EditText, activity)
                }
                owner.dialog?.let { if (it.isShowing) it.dismiss() }
                @Suppress("UNCHECKED_CAST")
                (callback as ClickAction).invoke()
            }

            10 -> {
                val (_, spotlight) = second as Pair<*, *>
                (spotlight as SpotlightController).finish()
            }

            else -> {
                // 3, 4, 6, 13: close the dialog, then run the button's action.
                closeDialog(second as Dialog)
                @Suppress("UNCHECKED_CAST")
                (third as ClickAction?)?.invoke()
            }
        }
    }
}
