package callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.ad.AdLoadRunnable

/**
 * Holds [target] for one splash step, chosen by [kind]. Kind 8 is the splash's config step, whose
 * target is the SplashActivity; kind 11 passes whether the status bar shows to its target, a
 * (visible) -> Unit callback, each time the window insets change.
 */
class CallbackWrapper(@JvmField val target: Any, @JvmField val kind: Int) : OnApplyWindowInsetsListener {
    /** The config step goes on without a fetch: the config counts as loaded and the update check follows. */
    fun proceed() {
        AdLoadRunnable(this, 1).run()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(insets.isVisible(WindowInsetsCompat.Type.statusBars()))
        return insets
    }
}
