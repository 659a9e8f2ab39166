// Stand-in for AppCompat's cascading popup menu internals (CascadingMenuPopup's hover handler and
// shown-menu entries, package-private there). LauncherActionHandler's MenuItemHoverListener branch
// posts the submenu show through them; no job reaches that branch.
package menu

import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

interface ShowHandlerHost {
    val handler: Handler
    val menuEntries: List<Any>
}

class MenuEntry(val menu: MenuBuilder)

/** Closes the following menu, then opens the hovered item's submenu. */
class ShowRunnable(val owner: Any, val next: MenuEntry?, val item: MenuItem, val menu: MenuBuilder, val kind: Int) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, 4)
        }
    }
}
