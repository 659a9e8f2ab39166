// Stand-in for emoji2's emoji metadata (minified; emoji2 is not on our class path): the item at an
// index of the metadata list held by a MultiTypeHolder of kind 17.
package metadata

import app.ui.holder.MultiTypeHolder
import java.nio.ByteBuffer
import reader.MetadataReader

class MetadataItem(private val holder: MultiTypeHolder, private val index: Int) {

    // The item's table: element index of the vector at field 6 of the list
    fun metadata(): MetadataReader {
        val list = holder.primary as MetadataReader
        val buffer = list.buffer
        val field = list.fieldOffset(6) + list.position
        val element = field + buffer.getInt(field) + 4 + index * 4
        return MetadataReader(buffer, element + buffer.getInt(element))
    }

    // Length of the codepoints vector at field 16 of the item's table
    fun codepointsLength(): Int {
        val table = metadata()
        val offset = table.fieldOffset(16)
        if (offset == 0) return 0
        val field = offset + table.position
        return table.buffer.getInt(field + table.buffer.getInt(field))
    }

    fun codepointAt(i: Int): Int {
        val table = metadata()
        val field = table.fieldOffset(16) + table.position
        val vector = field + table.buffer.getInt(field)
        return table.buffer.getInt(vector + 4 + i * 4)
    }
}
