package app.media.move

import com.callanix.lock.app.hider.interfaces.UpdateCallback
import kotlin.jvm.internal.Ref

/**
 * Increments the shared counter and reports the new value to [callback].
 */
class UpdateCallbackNotifier(
    private val callback: UpdateCallback,
    private val counterRef: Ref.IntRef
) {
    /**
     * Pre-increment: a counter starting at 0 reports 1 on the first call.
     */
    fun update() {
        callback.onUpdate(++counterRef.element)
    }
}
