package startup

import java.util.concurrent.atomic.AtomicBoolean

/** Set once the application has registered its initializer. */
object InitGuard {
    @JvmField
    val initialized = AtomicBoolean(false)
}
