package app.listeners

import android.view.View
import android.view.ViewTreeObserver

/**
 * A global-layout listener on [view] that runs [task] after the first layout pass, once the view
 * has its size, and then removes itself (kind 3: the launcher's home grid waits for mainHolder).
 */
class LayoutListener(val view: View, val kind: Int, val task: Runnable) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        task.run()
    }
}
