package support

/** A list of listeners, as TrackingManager keeps them. */
class ListenerList(val kind: Int) {
    val items: MutableList<Any?> = ArrayList()
}
