/*
 * Shows each ModelMedia's file from newPath and newFileName through Glide. Selection lives in each
 * item's isSelected and in the adapter-wide selectionMode. Neither one redraws anything by itself,
 * so the caller changes them and then notifies the adapter.
 */
package app.hider.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import java.io.File

/**
 * Grid of intruder selfies (item_image). Taps and long presses go to [clickListener] as
 * (isLongClick, position); in [selectionMode] each tile shows its tick.
 */
class IntruderAdapter(
    val mediaList: ArrayList<ModelMedia>,
    val clickListener: (Boolean, Int) -> Unit
) : RecyclerView.Adapter<IntruderAdapter.Holder>() {

    /**
     * Changing this leaves already-bound tiles unchanged until they are bound again, for example
     * after notifyDataSetChanged.
     */
    var selectionMode: Boolean = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: AppCompatImageView = view.findViewById(R.id.ivImage)
        val ivSelect: AppCompatImageView = view.findViewById(R.id.ivSelect)
    }

    override fun getItemCount(): Int = mediaList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val media = mediaList[position]
        // The path is the folder and the file name joined by "/".
        Glide.with(holder.itemView).load(File("${media.newPath}/${media.newFileName}")).into(holder.ivImage)
        if (selectionMode) {
            holder.ivSelect.visibility = View.VISIBLE
            holder.ivSelect.setImageResource(if (media.isSelected) R.drawable.ic_select else R.drawable.ic_unselect)
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so a tile's layout does not shift
            // when selection mode ends.
            holder.ivSelect.visibility = View.INVISIBLE
        }
        // The position is read when the tap happens, not taken from bind time, so it still fits
        // after rows move. It is RecyclerView.NO_POSITION (-1) if the row has just been removed,
        // and clickListener receives that -1.
        holder.itemView.setOnClickListener { clickListener(false, holder.bindingAdapterPosition) }
        // Returning true consumes the long press, so the tap listener does not also fire.
        holder.itemView.setOnLongClickListener {
            clickListener(true, holder.bindingAdapterPosition)
            true
        }
    }
}
