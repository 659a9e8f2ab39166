/*
 * Raises the shared Ref.IntRef by one and then sends its value to the ProgressUpdateCallback, so
 * the first report follows an increment.
 */
package app.media.move

import app.dialog.ProgressUpdateCallback
import kotlin.jvm.internal.Ref

class ProgressUpdateSix(
    private val callback: ProgressUpdateCallback,
    private val progressCounter: Ref.IntRef
) {

    fun update() {
        progressCounter.element++
        callback.onUpdate(progressCounter.element)
    }
}
