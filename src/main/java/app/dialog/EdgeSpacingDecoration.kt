/*
 * Pads a list whose items stack top to bottom: the outer ends of the first and last items get
 * edgeSpacing, and every other edge gets innerSpacing.
 */
package app.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(private val edgeSpacing: Int, private val innerSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // With edgeSpacing 16 and innerSpacing 4, item 0 gets top 16, neighbours sit 8 apart, the
        // last item gets bottom 16, and both sides of every item get 8.
        outRect.top = if (pos == 0) edgeSpacing else innerSpacing
        outRect.bottom = if (pos == state.itemCount - 1) edgeSpacing else innerSpacing
        outRect.left = (2f * innerSpacing).toInt()
        outRect.right = (2f * innerSpacing).toInt()
    }
}
