/*
 * Handles back presses for the fragment. If the adapter is in selection mode, back leaves that
 * mode; otherwise it finishes the activity. Mode 1 clears the media flags and selectedMedia, and
 * modes 2 and 3 clear the note and contact flags and selectedNotes, each followed by
 * exitSelection. With no adapter, the activity is finished straight away.
 */
package app.capture

import androidx.activity.OnBackPressedCallback
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.model.ModelClass

class SelectionBackCallback(private val fragment: RecycleFragment) : OnBackPressedCallback(true) {
    
    override fun handleOnBackPressed() {
        val fragmentAdapter = fragment.adapter ?: run {
            // No adapter, finish activity
            if (AndroidUtils.isFragmentAlive(fragment)) {
                fragment.requireActivity().finish()
            }
            return
        }
        
        // For any mode other than 1, this becomes false, and only the mode 2 or 3 block can turn
        // it back to true. So in mode 4, for example, a back press is consumed and nothing
        // happens.
        var shouldFinish = true
        
        // Handle media mode
        if (fragment.mode == 1) {
            if (!fragmentAdapter.selectionMode) {
                shouldFinish = true
            } else {
                fragmentAdapter.selectionMode = false
                fragmentAdapter.notifyItemRangeChanged(0, fragment.mediaItems.size)
                fragment.selectedMedia.clear()
                for (mediaItem in fragment.mediaItems) {
                    mediaItem.isSelected = false
                }
                fragment.exitSelection()
                shouldFinish = false
            }
        } else {
            shouldFinish = false
        }
        
        // Handle notes and contacts mode
        if ((fragment.mode == 2 || fragment.mode == 3) && fragmentAdapter != null) {
            if (fragmentAdapter.selectionMode) {
                fragmentAdapter.selectionMode = false
                fragmentAdapter.notifyItemRangeChanged(0, fragment.noteItems.size)
                
                for (item in fragment.noteItems) {
                    // Items that are neither notes nor contacts keep their flags.
                    if (item is ModelClass.ModelNote) {
                        item.isSelected = false
                    } else if (item is ModelClass.ModelContact) {
                        item.isSelected = false
                    }
                }
                
                fragment.selectedNotes.clear()
                fragment.exitSelection()
                shouldFinish = false
            } else {
                shouldFinish = true
            }
        }
        
        // Finish activity if no selection mode was active
        if (shouldFinish && AndroidUtils.isFragmentAlive(fragment)) {
            fragment.requireActivity().finish()
        }
    }
}
