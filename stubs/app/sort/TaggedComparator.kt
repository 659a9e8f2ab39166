// Stand-in for the ad SDK's cache-file ordering (a merged comparator; the SDK is not served here)
// that TaggedHolder.cleanOldFiles sorts a cache folder with: kind 12 puts the newest file first,
// so the oldest are the ones trimmed.
package app.sort

import java.io.File

class TaggedComparator(val kind: Int) : Comparator<File> {
    override fun compare(a: File, b: File): Int = b.lastModified().compareTo(a.lastModified())
}
