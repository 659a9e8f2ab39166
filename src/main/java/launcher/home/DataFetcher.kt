package launcher.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.d_2

/** The launcher home's ad row in the older layout (item_shimmer_layout_home). */
class DataFetcher(view: View) : RecyclerView.ViewHolder(view) {
    var binding: d_2? = null
}
