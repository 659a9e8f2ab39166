package flatbuffers;

import java.nio.ByteBuffer;

/** Stand-in for emoji2's copy of a flatbuffer table (minified): a table at position in buffer. emoji2 is not on our class path; no job reaches it. */
public class TableView {
    public ByteBuffer buffer;
    public int position;

    /** Offset of the field at vtableOffset in the table's vtable, or 0 when the field is absent. */
    public int offsetOf(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
