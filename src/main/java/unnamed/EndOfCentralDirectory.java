/*
 * Holds the fields of a ZIP end-of-central-directory record: disk numbers, entry counts, central
 * directory offset and size, and the comment, all zero or empty until filled in.
 */
package unnamed;

import net.lingala.zip4j.headers.HeaderSignature;

public final class EndOfCentralDirectory extends AbstractReader {

    public int diskNumber = 0;
    public int centralDirectoryDiskNumber = 0;
    public int entriesOnDisk = 0;
    public int totalEntries = 0;
    public long centralDirectoryOffset = 0;
    public long centralDirectorySize = 0;

    public String comment = "";

    public EndOfCentralDirectory() {
        super(10);
        // Tags the reader with the zip4j signature for this record.
        signature = HeaderSignature.END_OF_CENTRAL_DIRECTORY;
    }
}
