/*
 * Handles clicks on a row of HiddenItemsAdapter, with kind choosing the behaviour. For kind 0,
 * selection mode reports the row's position through the owner's actionCallback; otherwise the
 * row's item is stored in getDataHolder() and AddPasswordActivity is started. Any other kind fills
 * a MenuBuilder taken from TaggedHolder and passes it, with an ImageListener bound to the same
 * owner and holder, to c_2.n0.
 */
package app.hider.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.callbacks.ImageListener
import app.callbacks.TaggedHolder
import app.dialog.getDataHolder
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity

class ItemClickHandler(
    val owner: HiddenItemsAdapter,
    val holder: ChipRowHolder,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val holder = this.holder
        val owner = this.owner
        // kind 0: row click, otherwise: overflow menu
        when (kind) {
            0 -> {
                if (owner.isSelected) {
                    owner.actionCallback.invoke(
                        false,
                        holder.absoluteAdapterPosition,
                        false
                    )
                } else {
                    // The chosen item goes through the shared data holder rather than the intent,
                    // so only the hide type and IS_SHOW=true travel as extras; the holder is
                    // filled before startActivity.
                    getDataHolder().modelClass =
                        owner.arrayList[holder.absoluteAdapterPosition] as ModelClass
                    val ctx: Activity = owner.context
                    ctx.startActivity(
                        Intent(ctx, AddPasswordActivity::class.java)
                            .putExtra("PASS_TYPE", owner.hideType)
                            .putExtra("IS_SHOW", true)
                    )
                }
            }

            else -> {
                val menu =
                    TaggedHolder(owner.context, view!!).secondary as MenuBuilder
                // Item id 1 is Restore in selection mode and Edit otherwise, so the same id stands
                // for different actions depending on owner.isSelected; id 2 is Delete in both
                // modes.
                if (owner.isSelected) {
                    menu.add(0, 1, 0, R.string.restore)
                } else {
                    menu.add(0, 1, 0, R.string.edit)
                }
                menu.add(0, 2, 0, R.string.delete)
                c_2.n0(
                    owner.context,
                    view,
                    menu,
                    ImageListener(owner, holder, false, 23),
                )
            }
        }
    }
}
