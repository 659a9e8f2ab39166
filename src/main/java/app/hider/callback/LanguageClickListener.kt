/*
 * Mode 0 re-runs initViews on LanguageActivity. Any other mode passes the interstitial key and a
 * CallbackDispatcher in mode 6 to d_2.q0.
 */
package app.hider.callback

import android.view.View
import app.dispatch.CallbackDispatcher
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.ui.activity.LanguageActivity

internal class LanguageClickListener(
    private val activity: LanguageActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val a = activity

                a.initViews()
            }
            else -> {
                val a = activity

                d_2.q0(a, "Interstitial_Language_Activity", CallbackDispatcher(a, 6))
            }
        }
    }
}
