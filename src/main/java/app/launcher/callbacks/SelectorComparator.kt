package app.launcher.callbacks

/**
 * Orders items by the values of [selectors] in turn (kind 1): the first selector whose values
 * differ decides, a null value coming first.
 */
class SelectorComparator(
    private val selectors: Array<(Any?) -> Any?>,
    private val kind: Int
) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        for (selector in selectors) {
            val diff = compareValues(selector(a) as Comparable<Any>?, selector(b) as Comparable<Any>?)
            if (diff != 0) return diff
        }
        return 0
    }
}
