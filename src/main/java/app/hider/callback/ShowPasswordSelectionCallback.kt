/*
 * Handles item events from the password list of ShowPasswordActivity. When isFromRecycle is set, a
 * plain tap does one of three things: in selection mode it toggles the item's selection; when
 * checked it marks the item and asks to delete it; otherwise it opens the item read-only in
 * AddPasswordActivity. In that same case, a selectAll event leaves selection mode and clears every
 * mark when the mode is on, and otherwise enters it with the tapped item selected. When
 * isFromRecycle is not set, every event shows a delete confirmation for the item at position. Each
 * change updates the activity's selectedList together with the isSelected flags on the model
 * items.
 */
package app.hider.callback

import android.content.Intent
import app.dialog.DialogHelper
import app.dialog.getDataHolder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity
import com.callanix.lock.app.hider.util.Constant

/**
 * Selection callback for the password list of `ShowPasswordActivity`.
 */
class ShowPasswordSelectionCallback(
    private val activity: ShowPasswordActivity,
    private val passType: String
) : (Boolean, Int, Boolean) -> Unit {
    override fun invoke(selectAll: Boolean, position: Int, isChecked: Boolean) {
        if (activity.isFromRecycle) {
            // Without an adapter, the event is dropped.
            val adapter = activity.adapter ?: return
            val selectedList = activity.selectedList
            val passwordList = activity.passwordList
            if (!selectAll) {
                // isShowUnselect marks selection mode. In that mode a tap flips both the item's
                // isSelected flag and its membership in selectedList.
                if (adapter.isShowUnselect) {
                    val item = passwordList[position]
                    // Each ModelClass subtype carries its own isSelected, so every subtype is
                    // tested in turn.
                    if (item is ModelClass.ModelCard) item.isSelected = !item.isSelected
                    if (item is ModelClass.ModelBank) item.isSelected = !item.isSelected
                    if (item is ModelClass.ModelSocial) item.isSelected = !item.isSelected
                    if (item is ModelClass.ModelEmail) item.isSelected = !item.isSelected
                    if (item is ModelClass.ModelOther) item.isSelected = !item.isSelected
                    val param = passwordList[position] as ModelClass
                    if (selectedList.contains(param)) {
                        selectedList.remove(param)
                    } else {
                        selectedList.add(param)
                    }
                    activity.updateVisibility()
                    adapter.notifyItemChanged(position)
                } else if (isChecked) {
                    val item = passwordList[position] as ModelClass
                    selectedList.add(item)
                    activity.showDeleteDialog()
                } else {
                    val holderList = Constant.holderList
                    // The item is passed through the shared data holder, not as an intent extra;
                    // only the type and the IS_SHOW flag travel in the intent.
                    getDataHolder().modelClass = passwordList[position] as ModelClass
                    val intent = Intent(activity, AddPasswordActivity::class.java)
                        .putExtra("PASS_TYPE", passType)
                        .putExtra("IS_SHOW", true)
                    activity.showInterstitialThenOpen(intent, false)
                }
            } else if (adapter.isShowUnselect) {
                // Leaving selection mode resets every item's flag and empties selectedList, then
                // redraws the whole range.
                adapter.isShowUnselect = false
                passwordList.forEach { itu ->
                    if (itu is ModelClass.ModelCard) itu.isSelected = false
                    if (itu is ModelClass.ModelBank) itu.isSelected = false
                    if (itu is ModelClass.ModelSocial) itu.isSelected = false
                    if (itu is ModelClass.ModelEmail) itu.isSelected = false
                    if (itu is ModelClass.ModelOther) itu.isSelected = false
                }
                selectedList.clear()
                adapter.notifyItemRangeChanged(0, passwordList.size)
                activity.updateVisibility()
            } else {
                // Entering selection mode selects only the item at position, yet the whole range
                // is redrawn, not just that row.
                adapter.isShowUnselect = true
                val item = passwordList[position]
                if (item is ModelClass.ModelCard) item.isSelected = true
                if (item is ModelClass.ModelBank) item.isSelected = true
                if (item is ModelClass.ModelSocial) item.isSelected = true
                if (item is ModelClass.ModelEmail) item.isSelected = true
                if (item is ModelClass.ModelOther) item.isSelected = true
                val param = passwordList[position] as ModelClass
                if (selectedList.contains(param)) {
                    selectedList.remove(param)
                } else {
                    selectedList.add(param)
                }
                activity.updateVisibility()
                adapter.notifyItemRangeChanged(0, passwordList.size)
                activity.updateVisibility()
            }
        } else {
            val iconRes = R.drawable.ic_dust_bin
            val title = activity.getString(R.string.delete_)
            val message = activity.getString(R.string.are_you_sure_you_want_to_delete_this_item)
            val okText = activity.getString(R.string.delete)
            val cancelText = activity.getString(R.string.warning_recover)
            // RemoveSecureItemAction gets passType and position to identify the item the dialog is
            // about.
            DialogHelper.showCommonDialog(
                activity, iconRes, title, message,
                true, cancelText, okText, null, false,
                RemoveSecureItemAction(activity, passType, position)
            )
        }
    }
}
