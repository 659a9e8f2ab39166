/*
 * Lists Constant.languages in their order. selectedPosition is the single row drawn with
 * ic_select, and every other row gets ic_unselect. Each bind attaches a new ClickActionListener
 * carrying this adapter, the row's position and type 2.
 */
package app.hider.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.hider.callback.ClickActionListener
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.util.Constant

/**
 * Rows of Constant.languages (flag and name); the row at selectedPosition shows the selected mark.
 * A tap moves the mark through ClickActionListener type 2.
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
    /**
     * 0 marks the first language until it is set. A value outside 0 to size−1 leaves no row
     * marked.
     */
    var selectedPosition = 0

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: AppCompatImageView = view.findViewById(R.id.ivImage)
        val name: AppCompatTextView = view.findViewById(R.id.tvName)
        val select: AppCompatImageView = view.findViewById(R.id.ivSelect)
    }

    override fun getItemCount(): Int = Constant.languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = Constant.languages[position]
        holder.flag.setImageResource(language.flag)
        holder.name.text = language.name
        // The mark is drawn only at bind time, so after selectedPosition changes, the old and new
        // rows must be rebound to show it.
        holder.select.setImageResource(if (position == selectedPosition) R.drawable.ic_select else R.drawable.ic_unselect)
        // The listener keeps the position from this bind, not the holder's current one.
        holder.itemView.setOnClickListener(ClickActionListener(this, position, 2))
    }
}
