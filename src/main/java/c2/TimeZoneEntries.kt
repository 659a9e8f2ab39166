package c2

/**
 * The home time zone choices built by c_2.U: zone ids and their labels, paired by index. [kind] is
 * the merged holder's kind (19: the time-zone list).
 */
class TimeZoneEntries(
    val kind: Int,
    val values: Array<out CharSequence?>,
    val labels: Array<out CharSequence?>
) {
    /** Whether [value] is one of the zone ids. */
    fun containsValue(value: String?): Boolean = values.any { it?.toString() == value }
}
