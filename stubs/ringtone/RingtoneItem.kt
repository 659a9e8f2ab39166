// Stand-in for the alarm clock's saved custom ringtone (minified): id, uri and title as stored in
// preferences, sorted by title ignoring case.
package ringtone

import android.net.Uri

class RingtoneItem(
    @JvmField val id: Long,
    @JvmField val uri: Uri,
    @JvmField val title: String?,
    @JvmField val hasPermissions: Boolean,
) : Comparable<RingtoneItem> {
    override fun compareTo(other: RingtoneItem): Int =
        String.CASE_INSENSITIVE_ORDER.compare(title.orEmpty(), other.title.orEmpty())
}
