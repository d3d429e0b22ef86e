/*
 * Holds the parsed fields of a ZIP entry header: name, sizes, offsets, compression and encryption
 * settings, and optional Zip64 and AES extra records. Two headers are equal when their file names
 * match.
 */
package unnamed;

import java.util.List;
import net.lingala.zip4j.model.Zip64ExtendedInfo;

public abstract class AbstractFileHeader extends AbstractReader {
    public boolean dataDescriptorExists;
    public boolean directory;
    public int fileNameLength;
    public int lastModifiedTime;
    public boolean encryptHeader;
    /**
     * Starts as NONE, so an entry that is never marked as encrypted reads as unencrypted.
     */
    public EncryptionMethod encryptionMethod = EncryptionMethod.NONE;
    public List extraFields;
    public long relativeHeaderOffset = 0;
    public long dataOffset = 0;
    public String fileName;
    public long diskNumberStart = 0;
    public long uncompressedSize;
    public byte[] extraDataBytes;
    public Zip64ExtendedInfo zip64Info;
    public AesExtraDataRecord aesExtraDataRecord;
    public int versionToExtract;
    public CompressionMethod compressionMethod;

    public AbstractFileHeader() {
        super(10);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof AbstractFileHeader)) {
            return false;
        }
        // Only the file name is compared. If this header's fileName is null, this throws
        // NullPointerException; a null name on the other header gives false.
        return this.fileName.equals(((AbstractFileHeader) obj).fileName);
    }
}
