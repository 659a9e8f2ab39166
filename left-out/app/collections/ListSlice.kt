/*
 * Presents a read-only view of a range of a SourceList without copying it, mapping slice index i
 * to source index fromIndex + i after checking i against the slice size.
 */
package app.collections

import app.helpers.AndroidUtils
import app.lists.AbstractReadOnlyList
import app.sources.SourceList

class ListSlice(
    private val source: SourceList,
    private val fromIndex: Int,
    toIndex: Int,
) : AbstractReadOnlyList(),
    SubListable {
    private val size: Int

    init {
        AndroidUtils.checkRangeIndexes(fromIndex, toIndex, source.size())
        size = toIndex - fromIndex
    }

    override fun get(index: Int): Any? {
        AndroidUtils.checkElementIndex(index, size)
        return this.source.get(this.fromIndex + index)
    }

    override fun size() = size

    override fun subList(
        fromIndex: Int,
        toIndex: Int,
    ): MutableList<Any?> {
        AndroidUtils.checkRangeIndexes(fromIndex, toIndex, size)
        val offset = this.fromIndex
        // Offsets are added to this slice's start, so slicing [2, 8) and then calling subList(1,
        // 3) gives a slice over source range [3, 5).
        return ListSlice(this.source, fromIndex + offset, offset + toIndex)
    }
}
