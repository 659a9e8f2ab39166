// Stand-in for emoji2's flat-buffer table reader (minified; emoji2 is not on our class path): a
// table at a position in a little-endian buffer, whose vtable gives each field's offset.
package reader

import java.nio.ByteBuffer

class MetadataReader(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {

    // Offset of the field at the given vtable slot, relative to the table, or 0 when absent
    fun fieldOffset(slot: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (slot < buffer.getShort(vtable)) buffer.getShort(vtable + slot).toInt() else 0
    }
}
