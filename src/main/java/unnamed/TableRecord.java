package unnamed;

/**
 * One entry of a font file's table directory as TtfBuffer.parseFontNames reads it: the four-byte
 * table tag, and where the table starts and how long it is (bytes from the file start). The
 * parser also files one record with only an offset, where the directory ends.
 */
public final class TableRecord {
    /** The table's four tag bytes (such as "name"), in file order. */
    public final byte[] tag = new byte[4];
    /** The table's start, counted from the file start. */
    public long offset;
    /** The table's length in bytes. */
    public long length;

    /** A record the parser fills from the directory. */
    public TableRecord() {
    }

    /** A record of where something starts, such as the end of the table directory. */
    public TableRecord(long offset) {
        this.offset = offset;
    }
}
