package listeners

/** Told once the work it was handed to has finished. */
interface CompletionListener {
    fun onComplete()
}
