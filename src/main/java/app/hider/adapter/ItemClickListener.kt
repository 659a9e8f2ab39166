/*
 * Passes a click to the adapter's optional itemCallback with the position stored at creation.
 */
package app.hider.adapter

import android.view.View

class ItemClickListener(
    val adapter: MediaListAdapter,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.itemCallback?.invoke(position)
    }
}
