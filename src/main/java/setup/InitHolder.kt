/*
 * Process-wide atomic state: a flag that starts false and an initializer slot that starts null.
 */
package setup

import startup.Initializer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** Holds the registered initializer. */
object InitHolder {
    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmField
    val initializer = AtomicReference<Initializer?>(null)
}
