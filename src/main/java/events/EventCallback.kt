package events

/** Told when the work it was handed to failed. */
interface EventCallback {
    fun onError()
}
