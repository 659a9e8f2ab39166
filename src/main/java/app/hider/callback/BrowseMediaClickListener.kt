/*
 * Handles the two toolbar clicks of BrowseMediaActivity: mode 0 closes the screen, and any other
 * mode builds a one-item select-all or unselect-all menu anchored to the clicked view.
 */
package app.hider.callback

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import app.dispatch2.DispatchCallback
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity

internal class BrowseMediaClickListener(
    private val activity: BrowseMediaActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val a = activity

                a.finish()
            }
            else -> {
                val a = activity

                // The PopupMenu serves only to get a MenuBuilder to fill; the view must be
                // non-null here.
                val menu = PopupMenu(a, v!!).menu as MenuBuilder

                // All items count as selected when the selected count equals the filtered list
                // size. If mediaAdapter is null, both sides are null and compare equal, so the
                // label reads unselect all.
                if (a.mediaAdapter?.selectedCount == a.mediaAdapter?.filteredList?.size) {
                    menu.add(0, 1, 0, a.getString(R.string.unselect_all))
                } else {
                    menu.add(0, 1, 0, a.getString(R.string.select_all))
                }
                // Both labels use item id 1, and the menu, anchor view and DispatchCallback mode 6
                // are passed to c_2.n0.
                c_2.n0(a, v, menu, DispatchCallback(a, 6))
            }
        }
    }
}
