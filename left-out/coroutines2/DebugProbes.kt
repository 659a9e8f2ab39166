/*
 * Holds a mutable debugHook and a shared emptyFrame in a companion object, beside a checkFrame
 * entry point that does nothing.
 */
package coroutines2

import coroutines.Continuation2
import loader.ModelLoaderFactory

abstract class DebugProbes {
    companion object {
        @JvmField
        var debugHook: ModelLoaderFactory? = null

        @JvmField
        val emptyFrame = ModelLoaderFactory(18, null, null, null)

        @JvmStatic
        fun checkFrame(frame: Continuation2<*>) {
            // No-op.
        }
    }
}
