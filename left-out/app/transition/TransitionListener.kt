package app.transition

abstract class TransitionListener {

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
