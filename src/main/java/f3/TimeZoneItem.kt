package f3

import java.text.Collator
import java.util.Locale
import java.util.TimeZone

/**
 * One home time zone choice. Items sort by their zone's offset from UTC at [now], then by label in
 * [locale]'s order.
 */
class TimeZoneItem(
    locale: Locale,
    val id: String,
    val label: String,
    now: Long
) : Comparable<TimeZoneItem> {
    private val offset: Int = TimeZone.getTimeZone(id).getOffset(now)
    private val collator: Collator = Collator.getInstance(locale)

    override fun compareTo(other: TimeZoneItem): Int {
        if (offset != other.offset) {
            return offset.compareTo(other.offset)
        }
        return collator.compare(label, other.label)
    }
}
