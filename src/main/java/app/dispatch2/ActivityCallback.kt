package app.dispatch2

import app.ad.AdLoadListener
import app.clock.ClockFragment
import com.callanix.lock.app.hider.ui.activity.VideoPlayerActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

/**
 * A callback for its owner screen; kind picks what it does: 10 is the video player's native ad
 * (a loaded ad lets the player's taps count again, a failed one stops them), 28 the clock screen's
 * password hint (each hint that is shown through counts toward the three the screen shows). The
 * pinch-zoom listener reads its owner, the list being zoomed.
 */
class ActivityCallback(val owner: Any, val kind: Int) : TapTargetSequence.Listener, AdLoadListener {

    override fun onSequenceFinish() {
        if (kind == 28) (owner as ClockFragment).highlightShownCount++
    }

    override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {}

    override fun onSequenceCanceled(lastTarget: TapTarget?) {}

    override fun onAdLoaded() {
        if (kind == 10) (owner as VideoPlayerActivity).isReady = true
    }

    override fun onAdError() {
        if (kind == 10) (owner as VideoPlayerActivity).isReady = false
    }
}
