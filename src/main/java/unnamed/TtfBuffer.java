/*
 * Holds a whole font file in memory and reads big-endian unsigned values from it at a moving
 * position, with every read and seek bounded by size. parseFontNames loads a file into a new
 * buffer attached to an UploadHandler and walks the table directory into a map keyed by TableTag.
 * If a name table exists, it then reads that table's records and stores selected strings in the
 * handler's fields. Reads must follow the file layout in order, because each call advances
 * position.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;

public final class TtfBuffer {

    /**
     * size is the number of valid bytes in data and the upper bound for position.
     */
    public int size;
    public int position;
    public byte[] data;

    public byte readByte() throws EOFException {
        // A position equal to size already counts as the end, so the last readable index is size -
        // 1.
        if (position >= size) {
            throw new EOFException("Reached EOF, file size=" + size);
        }
        return data[position++];
    }

    public int readUnsignedByte() throws EOFException {
        // Java bytes are signed, so 0xFF reads as -1 and is turned into 255.
        int i = (int) readByte();
        if (i < 0) {
            return i + 256;
        }
        return i;
    }

    public long readUnsignedInt() throws EOFException {
        // Big-endian: + binds tighter than <<, so each step shifts the running total left 8 bits
        // before the next byte is added. Bytes 00 01 00 02 give 65538, and starting from a long
        // keeps values above 2^31 positive.
        return ((((long) readUnsignedByte() << 8) + readUnsignedByte() << 8) + readUnsignedByte() << 8) + readUnsignedByte();
    }

    public int readUnsignedShort() throws EOFException {
        // Big-endian: bytes 01 02 give 258.
        return (readUnsignedByte() << 8) + readUnsignedByte();
    }

    public void seek(long offset) throws EOFException {
        // Seeking exactly to size is allowed and leaves the buffer at its end; negative or larger
        // offsets throw.
        if ((offset > size) || (offset < 0)) {
            throw new EOFException("Reached EOF, file size=" + size + " offset=" + offset);
        } else {
            position = (int) offset;
        }
    }

    public static UploadHandler parseFontNames(String fontPath) throws IOException {
        UploadHandler ttfParser = new UploadHandler();
        ttfParser.context = new TtfBuffer();
        File h = new File(fontPath);
        InputStream ttf = new FileInputStream(h);
        // The whole file is copied into memory in 4096-byte chunks, and the stream is closed even
        // if reading fails.
        try {
            ByteArrayOutputStream ms = new ByteArrayOutputStream();
            int read;
            byte[] buff = new byte[4096];
            while (-1 != (read = ttf.read(buff))) ms.write(buff, 0, read);
            ((TtfBuffer)ttfParser.context).data = ms.toByteArray();
            ((TtfBuffer)ttfParser.context).size = ((TtfBuffer)ttfParser.context).data.length;
            ((TtfBuffer)ttfParser.context).seek(0);
        } finally {
            ttf.close();
        }
        //读取头文件
        ((TtfBuffer)ttfParser.context).readUnsignedByte();
        ((TtfBuffer)ttfParser.context).readUnsignedByte();
        ((TtfBuffer)ttfParser.context).readUnsignedByte();
        ((TtfBuffer)ttfParser.context).readUnsignedByte();
        // The four bytes read above are discarded; the next unsigned short is the table count.
        int numTables = ((TtfBuffer)ttfParser.context).readUnsignedShort();
        // skip searchRange, entrySelector and rangeShift
        ((TtfBuffer)ttfParser.context).seek(((TtfBuffer)ttfParser.context).position + 6L);

        //read table
        ttfParser.adapter = new HashMap<>();
        TableRecord[] records = new TableRecord[numTables];
        // Each directory entry takes 16 bytes: a 4-byte tag, a 4-byte checksum that is skipped,
        // then the offset and length as unsigned 32-bit values.
        for (int i=0;i<numTables;i++) {
            TableRecord tr = new TableRecord();
            records[i] = tr;
            tr.tag[0] = ((TtfBuffer)ttfParser.context).readByte();
            tr.tag[1] = ((TtfBuffer)ttfParser.context).readByte();
            tr.tag[2] = ((TtfBuffer)ttfParser.context).readByte();
            tr.tag[3] = ((TtfBuffer)ttfParser.context).readByte();
            // skip checksum
            ((TtfBuffer)ttfParser.context).seek(((TtfBuffer)ttfParser.context).position + 4L);
            tr.offset = ((TtfBuffer)ttfParser.context).readUnsignedInt();
            tr.length = ((TtfBuffer)ttfParser.context).readUnsignedInt();

            // Under ISO-8859-1, each tag byte maps to exactly one character.
            String tag = new String(tr.tag, "ISO-8859-1");
            ((HashMap<TableTag, TableRecord>) ttfParser.adapter).put(new TableTag(tag), records[i]);
        }
        HashMap tables = (HashMap) ttfParser.adapter;
        // An extra entry, built from the position just after the last directory entry, is stored
        // under END_OF_DIRECTORY.
        TableRecord tablename = new TableRecord(((TtfBuffer)ttfParser.context).position);
        tables.put(TableTag.END_OF_DIRECTORY, tablename);
        TtfBuffer posWrap = ((TtfBuffer)ttfParser.context);
        TableRecord os = ((HashMap<TableTag, TableRecord>)ttfParser.adapter).get(TableTag.NAME);
        // Without a name table, the handler is returned with only the buffer and the table map
        // filled by this method.
        if (os != null) {
            // Skips the first unsigned short of the name table and lands on the record count.
            posWrap.seek(os.offset + 2);
        } else {
            return ttfParser;
        }
        int tablePos = ((TtfBuffer)ttfParser.context).position;
        int numRecords = ((TtfBuffer)ttfParser.context).readUnsignedShort();
        int sss = ((TtfBuffer)ttfParser.context).readUnsignedShort();
        // tablePos is the name table offset plus 2, so this equals the table offset plus the
        // stored string offset. A table at 1000 with a string offset of 54 gives tablePos 1002 and
        // strings at 1054.
        long stringsOffset = tablePos + sss - 2;
        // Moves past the count and the string offset to the first 12-byte name record, at 1006 in
        // that example.
        tablePos += 4;
        // Each pass first seeks back to tablePos, so it does not matter which fields a record
        // leaves unread.
        while((numRecords--) > 0) {
            ((TtfBuffer)ttfParser.context).seek(tablePos);
            int platformID = ((TtfBuffer)ttfParser.context).readUnsignedShort();
            int encodingID = ((TtfBuffer)ttfParser.context).readUnsignedShort();
            int languageID = ((TtfBuffer)ttfParser.context).readUnsignedShort();
            int nameID = ((TtfBuffer)ttfParser.context).readUnsignedShort();
            int length = ((TtfBuffer)ttfParser.context).readUnsignedShort();

            // Only records with platform ID 1 or 3 and encoding ID 0 or 1 are decoded; all others
            // are skipped.
            if (platformID == 1 || platformID == 3) {
                if (encodingID == 0 || encodingID == 1) {
                    int offset = ((TtfBuffer)ttfParser.context).readUnsignedShort();
                    ((TtfBuffer)ttfParser.context).seek((int)(offset + stringsOffset));
                    String txt;

                    if (platformID == 3) {
                        byte[] buf = new byte[length];
                        // The length is checked before copying, so a string that runs past the end
                        // throws EOFException instead of reading beyond size.
                        if (((TtfBuffer)ttfParser.context).position + length > ((TtfBuffer)ttfParser.context).size) {
                            throw new EOFException("Reached EOF, file size=" + ((TtfBuffer)ttfParser.context).size);
                        }
                        System.arraycopy(((TtfBuffer)ttfParser.context).data, ((TtfBuffer)ttfParser.context).position, buf, 0, length);
                        ((TtfBuffer)ttfParser.context).position += length;

                        txt = new String(buf, "UTF-16BE");
                    } else {
                        byte[] buf = new byte[length];
                        if (((TtfBuffer)ttfParser.context).position + length > ((TtfBuffer)ttfParser.context).size) {
                            throw new EOFException("Reached EOF, file size=" + ((TtfBuffer)ttfParser.context).size);
                        }
                        System.arraycopy(((TtfBuffer)ttfParser.context).data, ((TtfBuffer)ttfParser.context).position, buf, 0, length);
                        ((TtfBuffer)ttfParser.context).position += length;

                        // Platform 1 text is treated as UTF-16BE when its first byte is zero and
                        // as single-byte ISO-8859-1 otherwise; an empty string takes the
                        // ISO-8859-1 path.
                        if (length > 0 && buf[0] == 0)
                            txt = new String(buf, "UTF-16BE");
                        else
                            txt = new String(buf, "ISO-8859-1");
                    }

                    // nameIDs 0, 2 and 6 fill their field only while it is still an empty string,
                    // so the first matching record wins. nameID 4 follows the same rule, except
                    // that a platform 3 record with language 0x409 may also overwrite it. nameIDs
                    // 1 and 16 are both collected into the name set, and all other IDs are
                    // ignored.
                    switch (nameID) {
                        case 0:
                            if (((String) ttfParser.callback).length() == 0) {
                                ttfParser.callback = txt;
                            }
                            break;
                        case 1:
                            ((HashSet<String>) ttfParser.name).add(txt);
                            break;
                        case 2:
                            if (((String) ttfParser.file).length() == 0) {
                                ttfParser.file = txt;
                            }
                            break;
                        case 4:
                            if (((String) ttfParser.path).length() == 0 || (platformID == 3 && languageID == 0x409)) {
                                ttfParser.path = txt;
                            }
                            break;
                        case 6:
                            if (((String) ttfParser.tag).length() == 0) {
                                ttfParser.tag = txt;
                            }
                            break;
                        case 16:
                            ((HashSet<String>) ttfParser.name).add(txt);
                            break;
                    }
                }
            }

            // Advances to the next record whether or not this one was decoded.
            tablePos += 12;
        }
        return ttfParser;
    }

}
