package app.hider.search

/** Told the whole text of a search field after each edit. */
fun interface TextChangeCallback {
    operator fun invoke(text: String)
}
