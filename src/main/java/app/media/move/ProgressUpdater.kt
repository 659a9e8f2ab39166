/*
 * Increments the shared counter before each report, so the first update() passes 1.
 */
package app.media.move

import app.dialog.ProgressUpdateCallback
import kotlin.jvm.internal.Ref

class ProgressUpdater(
    private val updater: ProgressUpdateCallback,
    private val counterRef: Ref.IntRef
) {
    fun update() {
        updater.onUpdate(++counterRef.element)
    }
}
