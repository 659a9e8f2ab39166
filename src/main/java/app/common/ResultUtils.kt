package app.common

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** Colour helpers of the launcher's search menu, and the settings screen's permission-wait flag. */
object ResultUtils {
    /** Set while a settings screen opened for a permission has not come back yet. */
    @JvmField
    var awaitingPermission: Boolean = false

    /** Black on light colours, white on dark ones. */
    @JvmStatic
    fun getContrastColor(color: Int): Int =
        if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE

    /** [color] with its alpha scaled by [factor]. */
    @JvmStatic
    fun adjustAlpha(color: Int, factor: Float): Int =
        Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color))
}
