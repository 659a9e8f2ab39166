/*
 * RecyclerView adapter that shows each LabeledFlag as a single title view. onCreateViewHolder
 * inflates the row, wraps it in an ItemMonthPickerBinding and stores that on the holder;
 * onBindViewHolder reads it back to set the label, the highlight and the click handler. The
 * adapter reads the items list directly, so list changes appear only after the usual notify calls.
 */
package app.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMonthPickerBinding
import app.dialog.LabeledFlag as MonthItem
import androidx.core.content.ContextCompat as AppContextHolder
import app.ui.action.MultiClickListener
import views.ViewFinder
import com.callanix.lock.app.hider.R

class MonthPickerAdapter(
    val activity: Activity,
    val items: ArrayList<MonthItem>,
    val listener: ItemSelectionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ItemViewHolder
        val binding = h.item
        val tvTitle = binding.tvTitle as AppCompatTextView

        val item = items[position]

        // Unchecked items get a null tint because rows are recycled and could still carry the
        // theme color from an earlier checked item.
        if (item.checked) {
            tvTitle.backgroundTintList = AppContextHolder.getColorStateList(activity, R.color.theme_color)
        } else {
            tvTitle.backgroundTintList = null
        }
        tvTitle.text = item.label

        // A new listener is built on each bind so it refers to the holder now showing this
        // position.
        tvTitle.setOnClickListener(MultiClickListener(25, this, h))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_month_picker, parent, false)
        val tvTitle = R.id.tvTitle
        // A row layout without tvTitle fails here, with the resource name in the message, instead
        // of later at bind time.
        val titleView = ViewFinder.findChildViewById(tvTitle, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(tvTitle))
        val layout = view as ConstraintLayout
        val binding = ItemMonthPickerBinding(0, layout, titleView)
        val holder = ItemViewHolder(layout)
        holder.item = binding
        return holder
    }
}
