/*
 * Sends a NoteContactAdapter row tap to clickListener with the view for type 0, and otherwise to
 * selectListener as a non-long click.
 */
package app.hider.adapter

import android.view.View

class PositionClickListener(
    private val owner: NoteContactAdapter,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> owner.clickListener.invoke(v, position)
            else -> owner.selectListener.invoke(false, position)
        }
    }
}
