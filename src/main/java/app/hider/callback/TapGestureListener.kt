/*
 * Handles single and double taps for several screens, chosen by the action code. Code 0 drives the
 * video player, codes 1 and 2 hand a CustomAdModel to d_2 helpers, and any other code treats the
 * tap as a custom banner click. The context and data fields are cast to whatever that code
 * expects, so they must be supplied as a matching pair. Only code 0 reacts to double taps; every
 * other code defers to the default listener.
 */
package app.hider.callback

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.binding.VideoPlayerBinding
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity
import com.technozer.customadstimer.models.CustomAdModel
import app.helpers.AndroidUtils
import app.dialog.PrefsUtils
import analytics.EventLogger as ViewFinder

class TapGestureListener(
    val action: Int,
    val context: Context,
    val data: Any
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (action) {
            0 -> {
                // Toggles the player's controls and consumes the tap by returning true.
                if (e.actionIndex != -1) (context as VideoPlayerActivity).toggleControls()
                return true
            }

            1 -> {
                d_2.K(context as Activity, data as CustomAdModel)
                return super.onSingleTapUp(e)
            }

            2 -> {
                d_2.a(context, data as CustomAdModel)
                return super.onSingleTapUp(e)
            }

            else -> {
                val context = context as AppCompatActivity
                // Logs the click before any checks, so it is recorded even when there is no link
                // to open.
                ViewFinder.logEvent(context, "custom_banner_click")
                val customAdItem: CustomAdModel = data as CustomAdModel
                val redirectLink = customAdItem.redirectLink
                // A null or empty redirect link ends handling with nothing opened; otherwise the
                // d_2.M check must pass before either opener runs.
                if (!redirectLink.isNullOrEmpty()) {
                    if (d_2.M(context)) {
                        val customAdCount: Int = PrefsUtils.getIntPref(
                            "custom_webview_show_count", 0
                        )
                        // The webview opener runs only when the show flag is on, the local counter
                        // is below the configured count, and the link does not contain the
                        // excluded host; otherwise the Chrome-labelled opener runs. For example,
                        // with a count of 3 and a counter of 2, the link opens in the webview and
                        // the counter rises to 3, so later clicks take the other path.
                        if (PrefsUtils.getBooleanPref(
                                "show_custom_webview", false
                            )
                            && PrefsUtils.getIntPref("local_webview_count", 0) < customAdCount
                            && !redirectLink.contains("play.google.com")
                        ) {
                            // The counter is raised before the opener is called.
                            PrefsUtils.setIntPref(
                                "local_webview_count",
                                PrefsUtils.getIntPref("local_webview_count", 0) + 1
                            )
                            d_2.U(
                                context,
                                redirectLink,
                                "CustomBannerAd",
                                "BannerAd(Custom) open (in Webview)",
                                "custom_banner_open_in_webview"
                            )
                        } else {
                            d_2.T(
                                context,
                                redirectLink,
                                "CustomBannerAd",
                                "BannerAd(Custom) open (in Chrome)",
                                "custom_banner_open_in_chrome"
                            )
                        }
                    }
                }
                return super.onSingleTapUp(e)
            }
        }
    }


    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (action) {
            0 -> {
                if (e.actionIndex != -1) {
                    val activity = context as VideoPlayerActivity
                    val videoPlayerBinding = data as VideoPlayerBinding
                    // When isAdLoaded is true, a double tap seeks back 10 000 ms and shows the
                    // backward indicator; otherwise it seeks forward 10 000 ms and shows the
                    // forward one. For example, a backward seek at 25 000 ms lands at 15 000 ms.
                    if (activity.isAdLoaded) {
                        AndroidUtils.setVisible((activity.binding as VideoPlayerBinding).ivBackward)
                        AndroidUtils.setVisible((activity.binding as VideoPlayerBinding).tvBackward)
                        activity.player?.let { it.seekTo(it.currentPosition - 10000L) }
                        // Hides the shown indicator 150 ms later through
                        // ControlsVisibilityRunnable, type 1 here and type 2 for forward.
                        Handler(Looper.getMainLooper()).postDelayed(
                            ControlsVisibilityRunnable(videoPlayerBinding, 1),
                            150
                        )
                    } else {
                        AndroidUtils.setVisible(videoPlayerBinding.ivForward)
                        AndroidUtils.setVisible(videoPlayerBinding.tvForward)
                        activity.player?.let { it.seekTo(it.currentPosition + 10000L) }
                        Handler(Looper.getMainLooper()).postDelayed(
                            ControlsVisibilityRunnable(
                                videoPlayerBinding, 2
                            ), 150
                        )
                    }
                }
                return true
            }

            else -> return super.onDoubleTap(e)
        }
    }

}
