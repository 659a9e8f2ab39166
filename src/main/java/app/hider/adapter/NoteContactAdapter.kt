/*
 * Lists notes and contacts from one mixed dataList, choosing the row layout by whether an item is
 * a ModelClass.ModelNote. onCreateViewHolder puts the matching binding on a holder.
 * onBindViewHolder casts that holder back, fills the row and attaches listeners that call
 * selectListener, clickListener or actionListener. The selectionMode flag is read while binding
 * and by HolderClickListener, so rows only reflect a change to it once they are bound again.
 */
package app.hider.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.callanix.lock.app.hider.R
import app.hider.callback.DispatchFunction
import app.hider.callback.NoteContactClickHandler
import com.callanix.lock.app.hider.databinding.NoteItemBinding
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity
import app.binding.ListItemBinding
import java.util.ArrayList

class NoteContactAdapter(
    val activity: NoteContactActivity,
    var dataList: ArrayList<Any>,
    val selectListener: NoteContactClickHandler,
    val clickListener: NoteContactClickHandler,
    val actionListener: DispatchFunction?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type codes are returned by getItemViewType and compared in both
     * onCreateViewHolder and onBindViewHolder.
     */
    val noteViewType = 1
    val contactViewType = 2
    /**
     * While true, rows show a select mark drawn from each item's isSelected, and
     * HolderClickListener ignores icon taps.
     */
    var selectionMode = false

    /**
     * GONE removes the view from layout entirely, and the check skips assigning a value the view
     * already has.
     */
    fun hideView(v: View) {
        if (v.visibility == View.VISIBLE) {
            v.visibility = View.GONE
        }
    }

    fun showView(v: View) {
        if (v.visibility != View.VISIBLE) {
            v.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a ModelNote is treated as a contact and is later cast to
        // ModelContact, so no other types may appear in dataList.
        return if (dataList[position] is ModelClass.ModelNote) noteViewType else contactViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == noteViewType) {
            val noteHolder: ProgressItemHolder = holder as ProgressItemHolder
            val modelNote: ModelClass.ModelNote = dataList[position] as ModelClass.ModelNote
            val builder = (noteHolder.binding as NoteItemBinding)

            (builder.titleText as AppCompatTextView).text = modelNote.title
            // date_text is a format string that receives the note's date as its argument.
            val date = activity.getString(R.string.date_text, modelNote.date)
            (builder.dateText as AppCompatTextView).text = date

            val noteDetail = builder.detailIcon as AppCompatImageView
            // The position is captured at bind time, so rows must be rebound after items move.
            // Type 0 sends the icon view to clickListener; type 1 on the row reports a plain click
            // to selectListener.
            noteDetail.setOnClickListener(PositionClickListener(this, position, 0))
            val noteLayout = builder.itemLayout as ConstraintLayout
            noteLayout.setOnClickListener(PositionClickListener(this, position, 1))
            // Long click type 0 reports true to selectListener.
            noteLayout.setOnLongClickListener(PositionLongClickListener(this, position, 0))
            val noteSelect = builder.selectIcon as AppCompatImageView
            if (selectionMode) {
                // INVISIBLE, so the hidden icon still keeps its space in the row.
                if (noteDetail.visibility == View.VISIBLE) {
                    noteDetail.visibility = View.INVISIBLE
                }
                showView(noteSelect)
                if (modelNote.isSelected) {
                    noteSelect.setImageResource(R.drawable.ic_select)
                } else {
                    noteSelect.setImageResource(R.drawable.ic_unselect)
                }
            } else {
                showView(noteDetail)
                if (noteSelect.visibility == View.VISIBLE) {
                    noteSelect.visibility = View.INVISIBLE
                }
            }
            // The divider is shown only below the last item
            val last = dataList.size - 1
            val line = builder.divider as View
            if (position == last) showView(line) else hideView(line)
            return
        }

        if (type == contactViewType) {
            val contactHolder: UnitItemHolder = holder as UnitItemHolder
            val modelContact: ModelClass.ModelContact = dataList[position] as ModelClass.ModelContact
            val contactBinding: ListItemBinding = (contactHolder.binding as ListItemBinding)
            contactBinding.firstText.text = modelContact.name
            contactBinding.secondText.text = modelContact.number
            val contactRoot = contactBinding.container
            // Row click type 2 takes PositionClickListener's non-zero branch, reporting a plain
            // click like type 1; long click type 1 reports true to selectListener.
            contactRoot.setOnClickListener(PositionClickListener(this, position, 2))
            contactRoot.setOnLongClickListener(PositionLongClickListener(this, position, 1))
            // The icon listeners get the holder rather than a fixed position, so they read
            // absoluteAdapterPosition at tap time.
            contactBinding.firstIcon.setOnClickListener(HolderClickListener(this, holder, 0))
            contactBinding.secondIcon.setOnClickListener(HolderClickListener(this, holder, 1))
            val select = contactBinding.selectIcon
            if (selectionMode) {
                showView(select)
                if (modelContact.isSelected) {
                    select.setImageResource(R.drawable.ic_select)
                } else {
                    select.setImageResource(R.drawable.ic_unselect)
                }
            } else {
                // Contact rows hide the mark with GONE, while note rows use INVISIBLE.
                hideView(select)
            }
            val last = dataList.size - 1
            val line = contactBinding.idView
            // With three items, only position 2 shows its divider.
            if (position == last) showView(line) else hideView(line)
        }
    }

    /**
     * Any viewType other than noteViewType builds a contact holder, matching getItemViewType's
     * fallback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == noteViewType) {
            val noteBinding: NoteItemBinding = NoteItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            val holder = ProgressItemHolder(noteBinding.root as ConstraintLayout)
            holder.binding = noteBinding
            holder
        } else {
            val contactBinding: ListItemBinding = ListItemBinding.inflateContactItem(LayoutInflater.from(parent.context), parent)
            val holder = UnitItemHolder(contactBinding.root)
            holder.binding = contactBinding
            holder
        }
    }
}
