/*
 * Adds one to the shared counter on each update and reports the new total to the listener.
 */
package app.capture

import app.dialog.ProgressUpdateCallback
import kotlin.jvm.internal.Ref

class ClassCountUpdater(
    private val listener: ProgressUpdateCallback,
    private val counter: Ref.IntRef
) {
    fun update() {
        counter.element += 1
        listener.onUpdate(counter.element)
    }
}
