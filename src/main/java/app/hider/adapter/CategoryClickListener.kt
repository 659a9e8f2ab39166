/*
 * Routes a tap on a MediaAdapter2 row by type: type 2 passes the tapped view and position to
 * onItemClick, and any other type reports a non-long click to onItemLongClick.
 */
package app.hider.adapter

import android.view.View

class CategoryClickListener(
    private val owner: MediaAdapter2,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // onItemClick is RecycleFragment's MediaItemActions kind 1, which takes the tapped view.
            @Suppress("UNCHECKED_CAST")
            2 -> (owner.onItemClick as (Any, Int) -> Unit).invoke(v, position)
            else -> owner.onItemLongClick.invoke(false, position)
        }
    }
}
