/*
 * Handles clicks in the image viewer. Action clicks stop the pending hide of the controls, then
 * either confirm a delete or offer an unhide menu. Each delete path acts on the item at
 * mediaPosition and finishes through ShowImageActionCallback kind 0.
 */
package app.hider.callback

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import app.dialog.DialogHelper
import app.hider.callback2.CallbackAdapter
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity

/**
 * Kind 0 goes back, 1 opens the item options, and anything else asks to confirm a
 * delete.
 */
class ShowImageClickListener(
    val activity: ShowImageActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.initViews()
            1 -> {
                // Cancelling the hide keeps the controls on screen while the dialog or menu is
                // open.
                activity.handler.removeCallbacks(activity.hideRunnable)
                if (activity.isFromIntruder) {
                    val icon = R.drawable.ic_dust_bin
                    val title = activity.getString(R.string.delete_)
                    val message = activity.getString(R.string.are_you_sure_you_want_to_delete_this_item)
                    val positiveText = activity.getString(R.string.delete)
                    val negativeText = activity.getString(R.string.cancel)
                    val subtitle = activity.getString(R.string.warning_delete)
                    // A confirmed intruder image is deleted for good, as from the intruder list.
                    DialogHelper.showCommonDialog(activity, icon, title, message, true, subtitle, positiveText, negativeText, false) { confirmed ->
                        if (confirmed as Boolean) {
                            // The dialog result must be a Boolean. isReady is set before the
                            // delete starts, and only the item at mediaPosition is passed, wrapped
                            // in a one-element list.
                            activity.isReady = true
                            MediaDeleteHelper.deleteMedia(
                                activity, arrayListOf(activity.mediaList[activity.mediaPosition]),
                                activity.adHelper, false, ShowImageActionCallback(activity, 0)
                            )
                        }
                    }
                } else {
                    // view must be non-null here. The menu has one entry, id 1, labelled unhide,
                    // and a selection goes to CallbackAdapter kind 7.
                    val popupMenu = PopupMenu(activity, view!!).menu as MenuBuilder
                    popupMenu.add(0, 1, 0, R.string.unhide)
                    com.bumptech.glide.c_2.n0(activity, view!!, popupMenu, CallbackAdapter(activity, 7))
                }
            }

            else -> {
                activity.handler.removeCallbacks(activity.hideRunnable)
                val icon = R.drawable.ic_dust_bin
                val title = activity.getString(R.string.delete_)
                val message = activity.getString(R.string.are_you_sure_you_want_to_delete_this_item)
                val positiveText = activity.getString(R.string.delete)
                val subtitle = activity.getString(R.string.warning_recover)
                // Unlike the intruder path, the answer goes to ShowImageResultCallback kind 1,
                // which deletes only when it receives true and an ad helper is present.
                DialogHelper.showCommonDialog(activity, icon, title, message, true, subtitle, positiveText,
                    callback = ShowImageResultCallback(activity, 1))
            }
        }
    }
}
