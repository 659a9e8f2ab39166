/*
 * Advances DialogManager's hint sequence from overlay events. A transition out reports a step with
 * true and shows the next hint. A transition in does the same with false when pending is set, and
 * otherwise reports cancellation.
 */
package app.transition

import com.getkeepsafe.taptargetview.TapTargetView as DraggableView

class ManagerTransitionListener(val manager: DialogManager): TransitionListener() {

    override fun onTransitionIn(view: DraggableView){
        super.onTransitionIn(view)
        with(manager) {
            if (pending) {
                if (target != null) {
                    target!!.onSequenceStep(current, false)
                }
                startProcessing()
            } else if (target != null) {
                target!!.onSequenceCanceled(current)
            }
        }
    }

    override fun onTransitionOut(view: DraggableView) {
        super.onTransitionOut(view)
        with(manager) {
            if (target != null) {
                target!!.onSequenceStep(current, true)
            }
            startProcessing()
        }
    }

    override fun onTransitionEnd(view: DraggableView?) {
        // An outer-circle event counts as a transition in only while the manager is enabled.
        if(manager.enabled && view != null){
            this.onTransitionIn(view)
        }
    }
}
