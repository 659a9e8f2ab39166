/*
 * Window insets listener that zeroes the decor view's bottom padding on every insets pass and
 * returns the insets as received.
 */
package app.ui

import android.view.View
import android.view.WindowInsets

internal class InsetsPaddingListener : View.OnApplyWindowInsetsListener {
    /**
     * Reads the navigation-bar insets and zeroes the bottom padding.
     */
    override fun onApplyWindowInsets(
        decorView: View, windowInsets: WindowInsets,
    ): WindowInsets {
        val insets = windowInsets.getInsets(WindowInsets.Type.navigationBars())
        // Throws IllegalStateException if no navigation-bar insets object comes back.
        checkNotNull(insets)
        decorView.setPadding(decorView.paddingLeft, decorView.paddingTop, decorView.paddingRight, 0)

        return windowInsets
    }
}
