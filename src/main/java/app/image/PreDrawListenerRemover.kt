/*
 * Cancellation handler for ViewSizeResolver's size wait: it detaches the pre-draw listener, using
 * the view's current observer when the captured one is dead, since a dead observer rejects
 * removal; the throwable is ignored.
 */
package app.image

import android.view.ViewTreeObserver

internal class PreDrawListenerRemover(
    private val sizeResolver: ViewSizeResolver,
    private val observer: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnPreDrawListener,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            sizeResolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
