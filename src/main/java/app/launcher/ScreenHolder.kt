/*
 * Adapter over a mixed list: AppSection items become section rows and any other item becomes an
 * app header row. getItemViewType and onCreateViewHolder share that mapping to pick the layout.
 * Each row's binding goes to DispatchFunction kind 2, together with the item and this adapter.
 * items can be replaced, but rows redraw only after a notify.
 */
package app.launcher

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hider.callback.DispatchFunction
import app.widgets.AppSection
import app.widgets.WidgetListItem
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.interfaces.WidgetsFragmentListener

/**
 * The widgets list: a header row per app and a strip of its widget previews (bound by
 * DispatchFunction). A long press on a preview goes to [widgetListener]; a tap runs [action].
 */
class ScreenHolder(
    val activity: LauncherGoogleActivity,
    var items: ArrayList<WidgetListItem>,
    val widgetListener: WidgetsFragmentListener,
    val action: () -> Unit
) : RecyclerView.Adapter<ScreenHolder.Holder>() {

    var textColor = Color.BLACK

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The type is chosen by the item's class, so an AppSection gives SECTION (1) and anything else
     * gives HEADER (0).
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is AppSection) SECTION else HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // It must stay paired with getItemViewType, or a row would be inflated with the wrong
        // layout.
        val layout = if (viewType == SECTION) R.layout.item_widget_list_section else R.layout.item_widget_list_app
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Makes a new DispatchFunction for each bind. The view type is passed so it can tell a
        // section view from an app row.
        DispatchFunction(2, items[position], this).invoke(holder.itemView, holder.itemViewType)
    }

    /**
     * Follows the current items list, so a replaced list changes the count at once, even before a
     * notify.
     */
    override fun getItemCount(): Int = items.size

    private companion object {
        const val HEADER = 0
        const val SECTION = 1
    }
}
