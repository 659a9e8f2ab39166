package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R

/**
 * The look of a screen as its context's theme gives it (no setting stores one): m() the theme's
 * background colour, v() whether that is the "you" background (you_background_color).
 */
class ThemeConfig(val context: Context) {
    fun m(): Int = d_2.D(context)

    fun v(): Boolean = m() == ContextCompat.getColor(context, R.color.you_background_color)
}
