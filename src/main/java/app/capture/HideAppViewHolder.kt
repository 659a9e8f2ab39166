package app.capture

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TaggedHolder

/**
 * Tile of the hidden apps grid (HiddenAppAdapter view type 0). binding is the item_hide_app form
 * of TaggedHolder (kind 15): root, root, idProgress, ivApp, tvAppName; set right after creation.
 */
class HideAppViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout) {
    lateinit var binding: TaggedHolder
}
