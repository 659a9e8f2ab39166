/*
 * Acts as a two-argument callback whose kind picks one of two unrelated jobs. Kind 0 writes a
 * zero-padded position over a total into the countText of a CardFormBinding. Any other kind treats
 * the target as an IntruderActivity, the first argument as a Boolean flag and the second as a
 * position in its mediaList. With the flag set it enters or leaves selection mode. Without it, it
 * toggles one item while selecting, or otherwise prepares ShowImageActivity and passes it to
 * d_2.q0. The activity's mediaList and selectedMedia and the adapter's selectionMode are the
 * shared state read and changed here.
 */
package app.hider.callback

import android.content.Intent
import app.binding.CardFormBinding
import app.dialog.getDataHolder
import app.hider.callback.ChildMediaAdCloseAction as HiddenItemsView
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.IntruderActivity
import com.callanix.lock.app.hider.ui.activity.ShowImageActivity
import java.text.DecimalFormat

/** Two-argument callback: [kind] 0 updates a "NN/total" counter text, any other value handles item clicks in [IntruderActivity] */
internal class ItemSelectionHandler(
    val target: Any,
    private val kind: Int
) : Function2<Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            // The "00" pattern pads to at least two digits: p1 = 7 and p2 = 20 give "07/20", while
            // p1 = 123 stays "123/20".
            0 -> {
                (target as CardFormBinding).countText.text =
                    DecimalFormat("00").format(p1 as Int) + ("/" + p2 as Int)
            }

            else -> {
                val mediaAdapter = (target as IntruderActivity).mediaAdapter
                // A position of -1 or one past the end of mediaList, or a missing adapter, makes
                // the whole call do nothing.
                if (((p2 as Int) != -1 && p2 < (target as IntruderActivity).mediaList.size) && mediaAdapter != null) {
                    val selected = ((target as IntruderActivity).selectedMedia)
                    if (p1 as Boolean) {
                        // A flagged call while already selecting leaves selection mode: every item
                        // is unselected and redrawn, then selectedMedia is emptied.
                        if (mediaAdapter.selectionMode) {
                            mediaAdapter.selectionMode = false
                            val size = (target as IntruderActivity).mediaList.size
                            for (i in 0 until size) {
                                ((target as IntruderActivity).mediaList[i] as ModelMedia).isSelected =
                                    false
                                mediaAdapter.notifyItemChanged(i)
                            }
                            selected.clear()
                            (target as IntruderActivity).updateAdapter()
                        } else {
                            // Otherwise a flagged call starts selection mode with the item at p2
                            // as the first selection, then redraws the whole list.
                            mediaAdapter.selectionMode = true
                            ((target as IntruderActivity).mediaList[p2] as ModelMedia).isSelected =
                                true
                            // The contains checks keep each ModelMedia in selectedMedia at most
                            // once.
                            if (!selected.contains((target as IntruderActivity).mediaList[p2] as ModelMedia)) {
                                selected.add((target as IntruderActivity).mediaList[p2] as ModelMedia)
                            }
                            (target as IntruderActivity).updateAdapter()
                            mediaAdapter.notifyItemRangeChanged(
                                0,
                                (target as IntruderActivity).mediaList.size
                            )
                            (target as IntruderActivity).updateAdapter()
                        }
                    } else if (mediaAdapter.selectionMode) {
                        (target as IntruderActivity).mediaList[p2]?.isSelected =
                            !((target as IntruderActivity).mediaList[p2]!!.isSelected)
                        // In selection mode an unflagged call has just flipped the item's
                        // isSelected, and selectedMedia is now brought in line with the new value.
                        if ((target as IntruderActivity).mediaList[p2]!!.isSelected) {
                            if (!selected.contains((target as IntruderActivity).mediaList[p2] as ModelMedia)) {
                                selected.add((target as IntruderActivity).mediaList[p2] as ModelMedia)
                            }
                            (target as IntruderActivity).updateAdapter()
                        } else {
                            if (selected.contains((target as IntruderActivity).mediaList[p2] as ModelMedia)) {
                                selected.remove((target as IntruderActivity).mediaList[p2] as ModelMedia)
                            }
                            (target as IntruderActivity).updateAdapter()
                        }
                        // Only the touched row is redrawn here, unlike entering or leaving
                        // selection mode.
                        mediaAdapter.notifyItemChanged(p2)
                    } else {
                        if (getDataHolder().modelMedia != null) {
                            getDataHolder().modelMedia = null
                        }
                        getDataHolder().modelMedia = ArrayList<ModelMedia?>()

                        // The list goes through the shared data holder rather than the intent;
                        // only the position and the intruder flag travel as extras.
                        getDataHolder().modelMedia = (target as IntruderActivity).mediaList
                        val intent = (Intent(target as IntruderActivity, ShowImageActivity::class.java))
                            .putExtra("MEDIA_POSITION", p2)
                            .putExtra("IS_FROM_INTRUDER", true)
                        // The intent is not started here; it is handed, with the flags false and
                        // true, to a ChildMediaAdCloseAction that is passed to d_2.q0.
                        d_2.q0(
                            target as IntruderActivity,
                            "Interstitial_Intruder_Activity",
                            HiddenItemsView(target as IntruderActivity, false, true, intent)
                        )
                    }
                }
            }
        }
    }
}
