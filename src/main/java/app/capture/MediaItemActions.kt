/*
 * Routes list callbacks to one of three handlers chosen by the action code: 0 for a tap or long
 * press on media, 1 for a media item's menu, and anything else for a tap or long press on notes or
 * contacts. The click handlers keep three things in step: the adapter's selectionMode, each item's
 * isSelected flag, and the fragment's selectedMedia or selectedNotes list. They call
 * fragment.exitSelection after each change. Outside selection mode, a plain tap only shows a
 * toast.
 */
package app.capture

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import app.helpers.AndroidUtils
import app.menu.ItemMenuListener2
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass

class MediaItemActions(private val fragment: RecycleFragment, private val action: Int) : (Any?, Any?) -> Unit {

    /**
     * The untyped arguments are cast to the types each handler expects, (Boolean, Int) or (View,
     * Int), so a caller passing other types gets a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (action) {
            0 -> onMediaItemClick(p1 as Boolean, p2 as Int)
            1 -> onMediaItemMenu(p1 as View, p2 as Int)
            else -> onNoteItemClick(p1 as Boolean, p2 as Int)
        }
    }
    
    // Media selection listener
    fun onMediaItemClick(isLongClick: Boolean, position: Int) {
        val activity = fragment.activity
        // Returns early when position is -1 or past the end of mediaItems, when the activity is
        // gone, or when there is no adapter.
        if (position == -1 || position >= fragment.mediaItems.size || activity == null || !AndroidUtils.isActivityAlive(activity) || 
            fragment.adapter == null) return
        val fragmentAdapter = fragment.adapter
        if (isLongClick) {
            // A long press while selecting leaves selection mode. It clears every flag, redraws
            // each row and empties selectedMedia.
            if (fragmentAdapter!!.selectionMode) {
                fragmentAdapter.selectionMode = false
                for (index in fragment.mediaItems.indices) {
                    fragment.mediaItems.get(index).isSelected = false
                    fragmentAdapter.notifyItemChanged(index)
                }
                fragment.selectedMedia.clear()
                fragment.exitSelection()
            } else {
                // A long press outside selection mode enters it with the pressed item selected.
                // The whole range is redrawn so that every row switches to its selection look.
                fragmentAdapter.selectionMode = true
                fragment.mediaItems.get(position).isSelected = true
                fragmentAdapter.notifyItemRangeChanged(0, fragment.mediaItems.size)
                // Adds the item to selectedMedia unless the list already holds it, in which case
                // the item is removed instead.
                if (fragment.selectedMedia.contains(fragment.mediaItems.get(position))) {
                    fragment.selectedMedia.remove(fragment.mediaItems.get(position))
                } else {
                    fragment.selectedMedia.add(fragment.mediaItems.get(position))
                }
                fragment.exitSelection()
            }
        } else if (fragmentAdapter!!.selectionMode) {
            // A tap while selecting flips both the flag and list membership. For example, tapping
            // an unselected item sets the flag and adds it, and a second tap clears the flag and
            // removes it.
            fragment.mediaItems.get(position).isSelected = !fragment.mediaItems.get(position).isSelected
            if (fragment.selectedMedia.contains(fragment.mediaItems.get(position))) {
                fragment.selectedMedia.remove(fragment.mediaItems.get(position))
            } else {
                fragment.selectedMedia.add(fragment.mediaItems.get(position))
            }
            fragment.exitSelection()
            // Only the tapped row needs redrawing here, unlike when selection mode is entered or
            // left.
            fragmentAdapter.notifyItemChanged(position)
        } else if (AndroidUtils.isFragmentAlive(fragment)) {
            // Items in this list cannot be opened directly; the toast asks the user to restore the
            // file first.
            AndroidUtils.showToastOnUi(fragment.requireActivity(), fragment.getString(R.string.restore_file_to_open), true)
        }
    }

    fun onMediaItemMenu(view: View, position: Int) {
        val activity = fragment.activity
        if (position == -1 || position >= fragment.mediaItems.size || activity == null || !AndroidUtils.isActivityAlive(activity) || 
            fragment.adapter == null) return
        // Builds a popup menu holding a single entry with group 0, id 1 and order 0. It is shown
        // with a listener that receives the fragment, the position and the code 3.
        val menuBuilder = PopupMenu(fragment.requireActivity(), view).menu as MenuBuilder
        menuBuilder.add(0, 1, 0, R.string.delete)
        c_2.n0(fragment.activity, view, menuBuilder, ItemMenuListener2(fragment, position, 3))
    }

    // Note selection listener
    fun onNoteItemClick(isLongClick: Boolean, position: Int) {
        // Does nothing when the fragment has no adapter. Unlike the media handlers, it does not
        // check the position or the activity.
        val fragmentAdapter = fragment.adapter
        if (fragmentAdapter != null) {
            if (isLongClick) {
                if (fragmentAdapter.selectionMode) {
                    fragmentAdapter.selectionMode = false
                    for (index in fragment.noteItems.indices) {
                        // isSelected is set on each subtype, so every item is cast to ModelNote or
                        // ModelContact; any other subtype would fail the ModelContact cast.
                        val mc2: ModelClass = fragment.noteItems.get(index) as ModelClass
                        if (mc2 is ModelClass.ModelNote) {
                            mc2.isSelected = false
                        } else {
                            (mc2 as ModelClass.ModelContact).isSelected = false
                        }
                        fragmentAdapter.notifyItemChanged(index)
                    }
                    fragment.selectedNotes.clear()
                    fragment.exitSelection()
                } else {
                    fragmentAdapter.selectionMode = true
                    val mc3: ModelClass = fragment.noteItems.get(position) as ModelClass
                    if (mc3 is ModelClass.ModelNote) {
                        mc3.isSelected = true
                    } else {
                        (mc3 as ModelClass.ModelContact).isSelected = true
                    }
                    fragmentAdapter.notifyItemRangeChanged(0, fragment.noteItems.size)
                    val mc4: ModelClass = fragment.noteItems.get(position) as ModelClass
                    // Like the media branch, this toggles list membership rather than always
                    // adding the item.
                    if (fragment.selectedNotes.contains(mc4)) {
                        fragment.selectedNotes.remove(mc4)
                    } else {
                        fragment.selectedNotes.add(mc4)
                    }
                    fragment.exitSelection()
                }
            } else if (fragmentAdapter.selectionMode) {
                // Reads the current flag through the same subtype cast and writes back its
                // inverse.
                if (fragment.noteItems.get(position) is ModelClass.ModelNote) {
                    val modelNote: ModelClass.ModelNote = fragment.noteItems.get(position) as ModelClass.ModelNote
                    modelNote.isSelected = !(fragment.noteItems.get(position) as ModelClass.ModelNote).isSelected
                } else {
                    val modelContact: ModelClass.ModelContact = fragment.noteItems.get(position) as ModelClass.ModelContact
                    modelContact.isSelected = !(fragment.noteItems.get(position) as ModelClass.ModelContact).isSelected
                }
                val mc5: ModelClass = fragment.noteItems.get(position) as ModelClass
                if (fragment.selectedNotes.contains(mc5)) {
                    fragment.selectedNotes.remove(mc5)
                } else {
                    fragment.selectedNotes.add(mc5)
                }
                fragment.exitSelection()
                fragmentAdapter.notifyItemChanged(position)
            } else if (AndroidUtils.isFragmentAlive(fragment)) {
                AndroidUtils.showToastOnUi(fragment.requireActivity(), fragment.getString(R.string.restore_file_to_open), true)
            }
        }
    }
}
