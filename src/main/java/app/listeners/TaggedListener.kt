package app.listeners

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.callbacks.TaggedHolder
import r3.MenuItemClickListener

/**
 * The menu callback of a popup-menu holder (kind 17: [target] is a kind 6 TaggedHolder): a chosen
 * item goes to the holder's item-click listener in quinary, if one was set.
 */
class TaggedListener(@JvmField val target: Any?, @JvmField val kind: Int) : MenuBuilder.Callback {

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = (target as TaggedHolder).quinary as MenuItemClickListener? ?: return false
        listener.onMenuItemClick(item)
        return true
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}
}
