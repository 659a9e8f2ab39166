package launcher.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.NativeAdShimmerBinding

/** The launcher home's ad row in the new layout (item_shimmer_layout_home_new). */
class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var binding: NativeAdShimmerBinding? = null
}
