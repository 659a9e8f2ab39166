package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.getStringPref
import app.models.AppEntry
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment
import com.google.gson.Gson

/**
 * The app drawer's grid: [items] sorted by title, of which those not hidden whose title holds
 * [filterText] are shown (item_launcher_label). A tapped app goes to [onClick]; a long-pressed one,
 * with the touch's screen point, to the launcher (AllAppsListener).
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
    /** The screen point of the last touch on an app, handed on with a long press. */
    private var touchX = 0f
    private var touchY = 0f

    init {
        prepareItems()
    }

    companion object {
        /** The packages the user hid (HIDE_APP_LIST, a JSON string array). */
        fun hiddenPackages(): Set<String> =
            getStringPref("HIDE_APP_LIST", null)?.let { Gson().fromJson(it, Array<String>::class.java)?.toSet() } ?: emptySet()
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
        val hidden = hiddenPackages()
        items.filterTo(markedItems) { it.packageName !in hidden && (filterText.isEmpty() || it.title.contains(filterText, true)) }
    }

    override fun getItemCount(): Int = markedItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_launcher_label, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = markedItems[position]
        holder.label.text = app.title
        holder.icon.setImageDrawable(app.icon)
        holder.itemView.setOnClickListener { onClick(app) }
        holder.itemView.setOnTouchListener { _, e -> touchX = e.rawX; touchY = e.rawY; false }
        holder.itemView.setOnLongClickListener { activity.onAppLauncherLongPressed(touchX, touchY, app); true }
    }
}
