/*
 * Turns a long press into onItemLongClick(true, position) on the adapter and always consumes the
 * event.
 */
package app.hider.adapter

import android.view.View

class ItemLongClickListener(
    val adapter: MediaAdapter2,
    val position: Int,
    val kind: Int,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        adapter.onItemLongClick(true, position)
        return true
    }
}
