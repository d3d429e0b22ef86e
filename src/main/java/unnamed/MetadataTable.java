package unnamed;

import java.nio.ByteBuffer;

/**
 * A table in the emoji font's flat-buffer metadata: the buffer, the table's position in it and
 * its vtable. The root table holds the list of emoji entries (field 6); each entry holds its id
 * (field 4), flags and sizes, and its code points (field 16).
 */
public class MetadataTable {

    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    /** Points this table at the table stored at pos in buffer and reads its vtable. */
    public final MetadataTable assign(int pos, ByteBuffer buffer) {
        this.buffer = buffer;
        this.position = pos;
        this.vtableStart = pos - buffer.getInt(pos);
        this.vtableSize = buffer.getShort(this.vtableStart);
        return this;
    }

    /** The offset of a field from the table's position, or 0 when the table lacks it. */
    public final int offset(int vtableOffset) {
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }

    /** The position of the first element of the vector in the field at fieldOffset. */
    public final int vector(int fieldOffset) {
        int pos = fieldOffset + position;
        return pos + buffer.getInt(pos) + 4;
    }
}
