/*
 * Dispatches long presses by action. Action 0 reports a long click for a MediaAdapter row. Action
 * 1 calls a HiddenItemsAdapter's actionCallback with true, the position and false. Any other
 * action passes a WidgetInfo to a ScreenHolder's widgetListener.
 */
package app.hider.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.launcher.ScreenHolder
import app.models.WidgetInfo

class ViewLongClickListener(
    private val target: RecyclerView.Adapter<*>,
    private val extra: Any,
    private val action: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (action) {
            0 -> (target as MediaAdapter).clickCallback.invoke(true, (extra as SwitchItemHolder).absoluteAdapterPosition)
            1 -> (target as HiddenItemsAdapter).actionCallback.invoke(true, (extra as ChipRowHolder).absoluteAdapterPosition, false)
            else -> (target as ScreenHolder).widgetListener.onWidgetLongPressed(extra as WidgetInfo)
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true
    }
}
