// Stand-in for emoji2's codepoint trie node (minified): each codepoint of an item leads one level
// down, and the node at the item's last codepoint holds the item.
package metadata

import android.util.SparseArray

class CodepointMap(capacity: Int = 1) {
    private val children = SparseArray<CodepointMap>(capacity)
    var item: MetadataItem? = null
        private set

    fun get(codepoint: Int): CodepointMap? = children.get(codepoint)

    fun add(item: MetadataItem, start: Int, end: Int) {
        val codepoint = item.codepointAt(start)
        var child = children.get(codepoint)
        if (child == null) {
            child = CodepointMap()
            children.put(codepoint, child)
        }
        if (end > start) child.add(item, start + 1, end) else child.item = item
    }
}
