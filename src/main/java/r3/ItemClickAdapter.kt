package r3

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

/**
 * Hands an item clicked in a popup menu built by c_2.n0/o0 to [listener]. Kind 0 marks an item of a
 * submenu and 1 a top-level item. Returning true marks the click handled, so the menu closes.
 */
class ItemClickAdapter(
    val listener: MenuItemClickListener,
    val popup: PopupMenu,
    val kind: Int
) : MenuItem.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        listener.onMenuItemClick(item)
        return true
    }
}
