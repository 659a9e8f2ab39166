/*
 * Per-view record of the current request, job and parked delegate, reacting to attach and detach.
 * Attaching re-enqueues the parked delegate's request and sets restarted; detaching cancels its
 * job and observers but keeps the delegate field, so the next attach enqueues it again.
 */
package app.imageload

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.Job

class ViewAttachListener(val imageView: ImageView) : View.OnAttachStateChangeListener {

    var request: RequestHandle? = null
    var job: Job? = null
    var delegate: RequestDelegate? = null
    var restarted = false

    override fun onViewAttachedToWindow(view: View) {
        val delegate = delegate
        if (delegate == null) return
        restarted = true
        delegate.imageLoader.enqueue(delegate.request)
    }

    override fun onViewDetachedFromWindow(view: View) {
        val delegate = delegate
        if (delegate != null) {
            delegate.job.cancel()
            val target = delegate.targetController
            if (target != null) {
                delegate.lifecycle.removeObserver(target)
            }
            delegate.lifecycle.removeObserver(delegate)
        }
    }
}
