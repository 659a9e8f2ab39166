/*
 * Wraps an untyped map of tags; EMPTY is the shared instance without entries.
 */
package app.imageload

data class Tags(val tags: Map<*, *>) {
    companion object {
        val EMPTY = Tags(emptyMap<Any, Any>())
    }
}
