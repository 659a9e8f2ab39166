/*
 * Reapplies immersive system UI flags to a decor view whenever the system reports a visibility
 * change. The mode, fixed at construction, picks which flag set is restored. Every mode acts only
 * when the reported visibility lacks SYSTEM_UI_FLAG_FULLSCREEN.
 */
package app.ui

import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE

internal class SystemUiListener(
    private val decorView: View, private val mode: Int,
) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        when (mode) {
            0 -> {
                // True when the FULLSCREEN bit is clear. For example, visibility 0 gives true and
                // the flags are reapplied, while a visibility with bit 0x4 set gives false and
                // nothing changes.
                val fullscreen = visibility and SYSTEM_UI_FLAG_FULLSCREEN == 0
                if (fullscreen) {
                    // Mode 0 also requests stable, full-screen, hide-navigation layout, so content
                    // is laid out behind the bars.
                    decorView.systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or SYSTEM_UI_FLAG_FULLSCREEN
                            or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                // Runs on every callback in mode 0, whether or not the flags were reset, keeping
                // the bottom padding at zero.
                decorView.setPadding(
                    decorView.paddingLeft,
                    decorView.paddingTop,
                    decorView.paddingRight,
                    0
                )
            }

            1 -> {
                val fullscreen = visibility and SYSTEM_UI_FLAG_FULLSCREEN == 0
                if (fullscreen) {
                    // Mode 1 keeps the hide-navigation layout flag but drops LAYOUT_STABLE and
                    // LAYOUT_FULLSCREEN.
                    decorView.systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }

            2 -> {
                val fullscreen = visibility and SYSTEM_UI_FLAG_FULLSCREEN == 0
                if (fullscreen) {
                    decorView.systemUiVisibility = (SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }

            else -> {
                // Any other mode hides only the navigation bar and leaves out FULLSCREEN, so the
                // status bar is not hidden.
                val fullscreen = visibility and SYSTEM_UI_FLAG_FULLSCREEN == 0
                if (fullscreen) {
                    decorView.systemUiVisibility = (SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        }
    }
}
