/*
 * Pre-increments the shared Ref.IntRef and passes the new value to the UpdateCallback; instances
 * sharing one counter report a running total.
 */
package app.media.move

import com.callanix.lock.app.hider.interfaces.UpdateCallback
import kotlin.jvm.internal.Ref

class ProgressUpdateFour(
    private val callback: UpdateCallback,
    private val counter: Ref.IntRef
){
    fun update() {
        val progress = ++counter.element
        callback.onUpdate(progress)
    }
}
