package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.models.AppEntry
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment

/**
 * The app drawer's grid: [items] sorted by title, of which those whose title holds [filterText]
 * are shown (item_launcher_label). A tapped app goes to [onClick].
 */
class AppsAdapter(
    val activity: LauncherGoogleActivity,
    var items: ArrayList<AppEntry>,
    val fragment: AllAppsFragment,
    val onClick: (Any?) -> Any?
) : RecyclerView.Adapter<AppsAdapter.Holder>() {

    /** Set once the adapter was filled with a list (AppsRefreshRunnable). */
    var isPopulated = false
    var filterText = ""
    /** The apps shown now: [items] under the search text. */
    val markedItems = ArrayList<AppEntry>()
    val allItems: ArrayList<AppEntry> get() = items

    init {
        prepareItems()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.launcher_icon)
        val label: TextView = view.findViewById(R.id.launcher_label)
    }

    /** Sorts [items] by title and shows those matching the search text. */
    fun prepareItems() {
        items.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })
        applyFilter()
    }

    fun refresh() = prepareItems()

    fun applyFilter() {
        markedItems.clear()
        items.filterTo(markedItems) { filterText.isEmpty() || it.title.contains(filterText, true) }
    }

    override fun getItemCount(): Int = markedItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_launcher_label, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = markedItems[position]
        holder.label.text = app.title
        holder.icon.setImageDrawable(app.icon)
        holder.itemView.setOnClickListener { onClick(app) }
    }
}
