/*
 * Spaces a grid fixed at three columns so that the outer edges and the gaps between cells are all
 * the same width.
 */
package app.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % 3
        val row = position / 3

        // Integer maths splits each column gap between its two neighbours. With spacing 12, the
        // columns get left/right 12/4, 8/8 and 4/12, so every gap and every edge is 12.
        outRect.left = spacing - (column * spacing / 3)
        outRect.right = (column + 1) * spacing / 3

        // Only row 0 gets top spacing, because each cell's bottom spacing already supplies the gap
        // between rows.
        if (row == 0) {
            outRect.top = spacing
        } else {
            outRect.top = 0
        }
        outRect.bottom = spacing
    }
}
