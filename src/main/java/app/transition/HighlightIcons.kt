package app.transition

import android.graphics.drawable.Drawable

object HighlightIcons {
    /** Gives [target] the [icon] drawn in its circle, sized to its own bounds if it has none. */
    @JvmStatic
    fun attach(target: HighlightTarget, icon: Drawable?): HighlightTarget {
        if (icon != null && icon.bounds.isEmpty) {
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        }
        target.icon = icon
        return target
    }
}
