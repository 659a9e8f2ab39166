package app.clock

import android.app.Activity
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callanix.lock.app.hider.R
import java.util.Date
import java.util.Locale

/**
 * The clock screen's digital clock: one item showing today's date in the short skeleton
 * ([dateFormatShort]) with the full one ([dateFormatFull]) as its description.
 */
class ClockAdapter(val activity: Activity, val dateFormatShort: String, val dateFormatFull: String) :
    RecyclerView.Adapter<ClockAdapter.Holder>() {

    private var shownDate: String? = null

    /** True once the date differs from the one last shown. */
    val refreshNeeded: Boolean
        get() = shownDate != formatDate(dateFormatShort)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView? = view.findViewById(R.id.tvDate)
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_digital_clock, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val date = formatDate(dateFormatShort)
        shownDate = date
        holder.date?.text = date
        holder.date?.contentDescription = formatDate(dateFormatFull)
    }

    private fun formatDate(skeleton: String): String {
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton)
        return DateFormat.format(pattern, Date()).toString()
    }
}
