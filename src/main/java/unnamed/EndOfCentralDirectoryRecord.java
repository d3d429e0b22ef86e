/*
 * Holds the fields of a zip archive's end-of-central-directory record, with an empty comment by
 * default, and stamps itself with zip4j's matching header signature when constructed.
 */
package unnamed;

/**
 * End of central directory record of a zip archive.
 */
public final class EndOfCentralDirectoryRecord extends DataSource2 {
    public int diskNumber;
    public int centralDirDiskNumber;
    public int entriesOnDisk;
    public int totalEntries;
    public long centralDirSize;
    public long centralDirOffset;
    public String comment = "";

    public EndOfCentralDirectoryRecord() {
        super(8);
        recordType = net.lingala.zip4j.headers.HeaderSignature.END_OF_CENTRAL_DIRECTORY;
    }
}
