package app.util.arrays

import android.view.Menu

/**
 * The dashboard menu's entries ([items], each an [Item] or ignored), put into a menu in the order
 * they were added. [kind] 1 is the dashboard's menu.
 */
class ThumbnailFactory(val kind: Int) {
    val items = ArrayList<Any?>()

    /** An entry of the menu: its item id and title. */
    interface Item {
        val itemId: Int
        val titleRes: Int
    }

    fun fill(menu: Menu) {
        for (item in items) {
            if (item is Item) menu.add(Menu.NONE, item.itemId, Menu.NONE, item.titleRes)
        }
    }
}
