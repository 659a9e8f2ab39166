package support

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

/** Listener of a tutorial sequence (kind 5: the hide-video tutorial), which has nothing to do when a step ends. */
class SystemClockHelper(val kind: Int) : TapTargetSequence.Listener {
    override fun onSequenceFinish() {}
    override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {}
    override fun onSequenceCanceled(lastTarget: TapTarget?) {}
}
