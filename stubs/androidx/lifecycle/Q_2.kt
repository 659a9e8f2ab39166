// Stand-in for the process lifecycle owner's private state (lifecycle-process keeps its counters and
// registry internal), under the minified name the app's merged app.callbacks.CallbackRunnable kind 16
// uses for its delayed pause. lifecycle-process hands no such runnable to the app, so it never runs.
package androidx.lifecycle

class Q_2 : LifecycleOwner {
    /** The lifecycle registry; f hands it an event. */
    class Registry(owner: LifecycleOwner) {
        val registry = LifecycleRegistry(owner)

        fun f(event: Lifecycle.Event) {
            registry.handleLifecycleEvent(event)
        }
    }

    /** Started activities. */
    @JvmField
    var b = 0

    /** Resumed activities. */
    @JvmField
    var c = 0

    /** ON_PAUSE sent. */
    @JvmField
    var d = true

    /** ON_STOP sent. */
    @JvmField
    var f = true

    @JvmField
    val h = Registry(this)

    override val lifecycle: Lifecycle
        get() = h.registry
}
