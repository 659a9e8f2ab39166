/*
 * Reads the menu background color from the context and derives a contrasting icon color, then
 * switches to the main thread because applyMenuColors touches views.
 */
package app.listeners

import app.common.ResultUtils
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.launcher_2.commons.views.MySearchMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMenuColors(menu: MySearchMenu) {
    val bgColor = d_2.D(menu.context)
    val iconColor = ResultUtils.getContrastColor(bgColor)

    withContext(Dispatchers.Main) {
        applyMenuColors(menu, bgColor, iconColor)
    }
}
