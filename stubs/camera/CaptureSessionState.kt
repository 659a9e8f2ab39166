// Stand-in for CameraX camera2 capture-session internals (the session, its opener and the helpers
// of its state enum, not public). The state is held as its 1-based enum value. No job reaches the
// TaggedDispatcher kind that names them. Called members only.
package camera

/** Opens capture sessions; stop() cancels what it is opening. */
interface SessionOpener {
    fun stop()
}

class SessionOpenerHolder(@JvmField var opener: Any?)

/** A capture session: its lock, its opener and its state. */
abstract class SessionController(@JvmField val openerHolder: SessionOpenerHolder) {
    @JvmField
    val lock = Any()

    @JvmField
    var state: Int = 1

    /** Ends the session and releases what it holds. */
    abstract fun finishClose()
}

/** The capture-session state enum's helpers (values from 1). */
object SourceResolver {
    private val names = arrayOf(
        "UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED", "CLOSED", "RELEASING", "RELEASED"
    )

    @JvmStatic
    fun ordinalOf(state: Int): Int = state - 1

    @JvmStatic
    fun nameOf(state: Int): String = names.getOrElse(state - 1) { "null" }
}
