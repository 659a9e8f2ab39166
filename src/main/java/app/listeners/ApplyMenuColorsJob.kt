/*
 * Recolors a search menu: backgrounds take bgColor, icon and input text take iconColor with the
 * hint at half alpha, and a BaseActivity context also gets a toolbar color task.
 */
package app.listeners

import android.graphics.PorterDuff
import app.common.ResultUtils
import app.ui.settings.BaseActivity
import app.ui.toolbar.ToolbarColorTask
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.launcher_2.commons.views.MySearchMenu

fun applyMenuColors(menu: MySearchMenu, bgColor: Int, iconColor: Int) {
    menu.setBackgroundColor(bgColor)
    menu.binding.searchContainer.setBackgroundColor(bgColor)
    menu.binding.searchIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
    // mutate() keeps the tint on this view's background from reaching other drawables that share
    // its state; a null background is skipped.
    menu.binding.searchWrapper.background?.let {
        it.mutate().setColorFilter(
            ResultUtils.adjustAlpha(d_2.E(menu.context), 0.25f),
            PorterDuff.Mode.SRC_IN
        )
    }
    menu.binding.searchInput.setTextColor(iconColor)
    menu.binding.searchInput.setHintTextColor(ResultUtils.adjustAlpha(iconColor, 0.5f))
    (menu.context as? BaseActivity)?.let { baseActivity ->
        BaseActivity.runTask(
            ToolbarColorTask(baseActivity, bgColor, menu.binding.toolbar)
        )
    }
}
