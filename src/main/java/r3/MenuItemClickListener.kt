package r3

import android.view.MenuItem

/** Told which item of a popup menu (c_2.n0/o0) was clicked. */
interface MenuItemClickListener {
    fun onMenuItemClick(item: MenuItem)
}
