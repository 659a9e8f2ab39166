package app.hider.adapter

import android.view.View

class ViewClickListener(
    private val adapter: MediaAdapter,
    private val holder: SwitchItemHolder,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(itemView: View) {
        // Type 0 passes the view to moreCallback; any other type reports a non-long click.
        when (type) {
            0 -> adapter.moreCallback.invoke(itemView, holder.absoluteAdapterPosition)
            else -> adapter.clickCallback.invoke(false, holder.absoluteAdapterPosition)
        }
    }
}
