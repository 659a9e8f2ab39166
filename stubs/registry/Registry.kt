// Stand-in for an image loader's component registry (its five component groups and the entry types
// added to them; the loader is not served here) that the app's merged TaggedHolder copies and extends
// in its kind 1 branch. No image loader builds one here.
package registry

/** The five component groups, in registry order. */
class ComponentLists(
    @JvmField val firstGroup: List<Any?>,
    @JvmField val secondGroup: List<Any?>,
    @JvmField val thirdGroup: List<Any?>,
    @JvmField val fourthGroup: List<Any?>,
    @JvmField val fifthGroup: List<Any?>
)

/** A component registered for a data type (fourth group). */
interface EntryCallback

/** A component registered for a data type (second group). */
interface EntryHandler

object ListUtils {
    /** A mutable copy that later additions don't share with the registry. */
    @JvmStatic
    fun copyToList(items: Collection<*>): MutableList<Any?> = ArrayList(items)
}
