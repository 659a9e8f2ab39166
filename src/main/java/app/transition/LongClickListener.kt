/*
 * Turns a long press into a transition out only when a transition listener is set and the press
 * began inside the hit rectangle; otherwise the press stays unconsumed.
 */
package app.transition

import android.view.View

class LongClickListener(val view: DraggableView): View.OnLongClickListener {

    override fun onLongClick(view: View?) =
            if (this.view.transitionListener != null
                && this.view.hitRect.contains(
                    this.view.downX.toInt(),
                    this.view.downY.toInt()
                )) {
                this.view.transitionListener?.onTransitionOut(this.view)
                true
            } else false
}
