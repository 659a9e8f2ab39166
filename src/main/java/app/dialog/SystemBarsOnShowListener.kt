/*
 * Hides system bars when a dialog appears, acting on either the dialog itself or its activity,
 * chosen by mode. Mode 0 treats target as the Dialog and hides its bars only on API 27 and below.
 * Any other mode treats target as the Activity. On API 30 and above it hides the navigation bar
 * through the insets controller; before that it uses legacy visibility flags. In both cases it
 * then asks for insets to be applied again.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.view.View
import android.view.WindowInsets
import app.ui.InsetsPaddingListener
import app.ui.SystemUiListener
import android.view.WindowInsetsController

/**
 * target must match the mode, a Dialog for 0 and an Activity otherwise, or the cast throws
 * ClassCastException.
 */
class SystemBarsOnShowListener(private val target: Any, private val mode: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val dialog = target as Dialog
                // On API 28 and above this branch sets nothing, leaving the dialog's bars as they
                // are.
                if (Build.VERSION.SDK_INT <= 27) {
                    dialog.window?.decorView?.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
            }

            else -> {
                val activity = target as Activity
                val decor = activity.window.decorView
                if (Build.VERSION.SDK_INT >= 30) {
                    // Hide the nav bar explicitly using insetsController.
                    val controller = activity.window.insetsController
                    if (controller != null) {
                        controller.hide(
                            WindowInsets.Type.navigationBars()
                        )
                        // Swiped-in bars show for a moment and hide again.
                        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                    // Insets are then handled by InsetsPaddingListener, which replaces any
                    // listener already set on the decor view.
                    decor.setOnApplyWindowInsetsListener(InsetsPaddingListener())
                } else {
                    // The LAYOUT flags let content draw behind the hidden bars, while
                    // LAYOUT_STABLE keeps the reported insets steady as bars come and go.
                    decor.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY     // swipe to show, auto-hide after a moment
                                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                            )

                    // Bar visibility changes on this decor view are reported to SystemUiListener,
                    // given the same decor and mode 0.
                    decor.setOnSystemUiVisibilityChangeListener(
                        SystemUiListener(decor, 0),
                    )
                }
                // This is requested on both API paths so the newly set listener or flags take
                // effect at once rather than at the next layout pass.
                decor.requestApplyInsets()
            }
        }
    }
}
