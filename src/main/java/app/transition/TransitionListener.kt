package app.transition

import com.getkeepsafe.taptargetview.TapTargetView
import com.getkeepsafe.taptargetview.TapTargetView as DraggableView

/** The library view's listener: a target tap goes out, a cancel comes in, the outer circle ends. */
abstract class TransitionListener : TapTargetView.Listener() {

    override fun onTargetClick(view: TapTargetView) = onTransitionOut(view)

    override fun onTargetCancel(view: TapTargetView) = onTransitionIn(view)

    override fun onOuterCircleClick(view: TapTargetView) = onTransitionEnd(view)

    abstract fun onTransitionEnd(
        view: DraggableView?
    )

    open fun onTransitionIn(
        view: DraggableView
    ){
        // In dismisses with false, out with true; overrides that call super keep this.
        view.dismiss(false)
    }

    open fun onTransitionOut(
        view: DraggableView
    ){
        view.dismiss(true)
    }
}
