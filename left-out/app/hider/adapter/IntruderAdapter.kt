package app.hider.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.hider.callback.ClickActionListener
import com.bumptech.glide.Glide
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.google.android.material.imageview.ShapeableImageView
import java.io.File

/**
 * The intruder selfie grid. A tap reports (false, position) and a long press (true, position) to
 * [clickListener]; in selection mode each cell shows its select mark.
 */
class IntruderAdapter(
    val mediaList: ArrayList<ModelMedia>,
    val clickListener: (Boolean, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isSelectionMode: Boolean = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ShapeableImageView = view.findViewById(R.id.ivImage)
        val ivSelect: AppCompatImageView = view.findViewById(R.id.ivSelect)
    }

    override fun getItemCount(): Int = mediaList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Holder
        val media = mediaList[position]
        Glide.with(holder.ivImage).load(File("${media.newPath}/${media.newFileName}")).into(holder.ivImage)
        if (isSelectionMode) {
            holder.ivSelect.visibility = View.VISIBLE
            holder.ivSelect.setImageResource(if (media.isSelected) R.drawable.ic_select else R.drawable.ic_unselect)
        } else {
            holder.ivSelect.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener(ClickActionListener(this, position, 1))
        holder.itemView.setOnLongClickListener(PositionLongClickListener(this, position, 2))
    }
}
