/*
 * Handles taps on VideoPlayerActivity controls, one action per mode: play, initViews, next,
 * previous and orientation toggle; any other mode toggles the controls. Next and previous move
 * mediaPosition through mediaList with wrap-around, stop playWhenReady and call preparePlayer.
 * Play also uses savedPosition as a tap counter. binding is dereferenced with !!, so mode 0 needs
 * a bound layout.
 */
package app.hider.callback

import android.content.pm.ActivityInfo
import android.view.View
import app.dispatch2.ActivityCallback
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity
import com.technozer.customadstimer.AppDataUtils

class VideoPlayerClickListener(
    private val activity: VideoPlayerActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val action = {
            when (mode) {
                // Play hides the ad, shows the pause icon and resumes the player.
                0 -> {
                    AndroidUtils.setGone(activity.binding!!.layoutAdMain)
                    activity.binding!!.ivPlayPause.setImageResource(R.drawable.ic_pause)
                    activity.player?.playWhenReady = true

                    // A tap counts only while isReady. On the third counted tap a native ad is
                    // loaded into the recommended slot and the count resets, e.g. 1, 2, 3 shows the ad, then back to
                    // 0.
                    val functionToCall = {
                        if (activity.isReady) {
                            activity.savedPosition += 1
                        }
                    }
                    functionToCall()

                    if (activity.savedPosition >= 3) {
                        AppDataUtils.h0(
                            activity, activity.binding!!.layoutAdRecommended, null, "Native_VideoPlayer_screen", R.layout.top_on_300dp, ActivityCallback(
                            activity, 10)
                        )
                        activity.savedPosition = 0
                    }
                }

                1 -> {
                    activity.initViews()
                }

                2 -> {
                    // Wraps at the end: with five items, position 4 goes to 0, and any other
                    // position adds 1.
                    if (activity.mediaPosition == activity.mediaList.size - 1) activity.mediaPosition =
                        0
                    else activity.mediaPosition += 1
                    activity.player?.playWhenReady = false
                    activity.preparePlayer()
                }

                3 -> {
                    // Wraps at the start: with five items, position 0 goes to 4, and any other
                    // position subtracts 1.
                    if (activity.mediaPosition == 0) activity.mediaPosition =
                        activity.mediaList.size - 1
                    else activity.mediaPosition -= 1
                    // playWhenReady is set to false before preparePlayer is called for the new
                    // position.
                    activity.player?.playWhenReady = false
                    activity.preparePlayer()
                }

                4 -> {
                    // The orientation is chosen from isPortrait before the flag is flipped, e.g.
                    // true requests landscape and then becomes false.
                    activity.requestedOrientation =
                        if (activity.isPortrait) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    activity.isPortrait = !activity.isPortrait
                }

                else -> {
                    activity.toggleControls()
                }
            }
        }

        action()
    }
}
