/*
 * Reports a long press with the bound position: types 0 and 1 go to a NoteContactAdapter's
 * selectListener, and other types go to an IntruderAdapter's clickListener. The press is always
 * consumed.
 */
package app.hider.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PositionLongClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val position: Int,
    private val type: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (type) {
            0, 1 -> (owner as NoteContactAdapter).selectListener.invoke(true, position)
            else -> (owner as IntruderAdapter).clickListener.invoke(true, position)
        }
        return true
    }
}
