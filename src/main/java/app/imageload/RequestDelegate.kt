/*
 * Ties one image request to a lifecycle and to a per-view record fetched through
 * ImageUtils.getRequestManager, which holds at most one delegate per image view. start registers
 * the delegate and its target controller as lifecycle observers and disposes any earlier delegate
 * on the same view; restart does the same parking when the view is detached; onDestroy clears the
 * record. Disposing means cancelling the delegate's job and removing both of its observers.
 */
package app.imageload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.image2.ImageUtils
import app.imagecontrol.AnimatableImageController
import app.loader.ImageLoader2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RequestDelegate(
    val imageLoader: ImageLoader2,
    val request: AppLockViewHolder,
    val targetController: AnimatableImageController?,
    val lifecycle: Lifecycle,
    val job: Job
) : Disposable {

    override fun onDestroy(owner: LifecycleOwner) {
        // Every method needs a non-null targetController; the !! throws otherwise.
        val keyController = ImageUtils.getRequestManager(targetController!!.imageView)
        // The previous pending job is cancelled before the new one is stored; the disposal runs on
        // the main thread, at once when already on it, while request is cleared right away.
        synchronized(keyController) {
            keyController.job?.cancel()
            keyController.job = GlobalScope.launch(Dispatchers.Main.immediate) {
                // Cancel the current delegate and detach it from its lifecycle.
                val delegate = keyController.delegate
                if (delegate != null) {
                    delegate.job.cancel()
                    val target = delegate.targetController
                    if (target != null) {
                        delegate.lifecycle.removeObserver(target)
                    }
                    delegate.lifecycle.removeObserver(delegate)
                }
                keyController.delegate = null
            }
            keyController.request = null
        }
    }

    override fun start() {
        lifecycle.addObserver(this)
        targetController?.run {
            // Removing before adding leaves the controller registered once, after this delegate.
            lifecycle.removeObserver(targetController)
            lifecycle.addObserver(targetController)
        }
        val keyController = ImageUtils.getRequestManager(targetController!!.imageView)
        val previous = keyController.delegate
        if (previous != null) {
            previous.job.cancel()
            val target = previous.targetController
            if (target != null) {
                previous.lifecycle.removeObserver(target)
            }
            previous.lifecycle.removeObserver(previous)
        }
        keyController.delegate = this
    }

    override fun restart() {
        val view = targetController!!.imageView
        if (view.isAttachedToWindow) return
        // Park this delegate on the view so it is enqueued again once the view is attached.
        val keyController = ImageUtils.getRequestManager(view)
        val previous = keyController.delegate
        if (previous != null) {
            previous.job.cancel()
            val target = previous.targetController
            if (target != null) {
                previous.lifecycle.removeObserver(target)
            }
            previous.lifecycle.removeObserver(previous)
        }
        keyController.delegate = this
        // java.util.concurrent.CancellationException is the type kotlinx.coroutines treats as
        // cancellation rather than failure.
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }
}
