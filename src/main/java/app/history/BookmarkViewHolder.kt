package app.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.capture.HiddenAppAdapter
import com.callanix.lock.app.hider.R

/**
 * Row of the search history list (HiddenAppAdapter with a view type other than 0 and 1); textView
 * shows one past query.
 */
class BookmarkViewHolder(val adapter: HiddenAppAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.tvHistory)
}
