package media

/**
 * The rows of a media list for a user who sees ads: [items] with one ad slot at [adPosition] (after
 * the last item when the list is shorter). The slot is a plain object, which MediaAdapter shows as
 * its native ad row.
 */
fun fetchItems(adPosition: Int, items: List<Any>): List<Any> {
    val rows = ArrayList<Any>(items)
    rows.add(minOf(adPosition, rows.size), Any())
    return rows
}
