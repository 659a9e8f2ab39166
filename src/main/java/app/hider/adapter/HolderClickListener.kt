/*
 * Forwards a tap on a contact row's icon to actionListener with the holder's current position:
 * action 1 for type 0, action 2 otherwise. Taps are dropped while selectionMode is on or
 * actionListener is null.
 */
package app.hider.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.hider.callback.DispatchFunction

class HolderClickListener(
    private val owner: NoteContactAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val dispatchFunction: DispatchFunction?
        if (!owner.selectionMode) {
            dispatchFunction = owner.actionListener
            when (type) {
                0 -> dispatchFunction?.invoke((holder as UnitItemHolder).absoluteAdapterPosition, 1)
                else -> dispatchFunction?.invoke((holder as UnitItemHolder).absoluteAdapterPosition, 2)
            }
        }
    }
}
