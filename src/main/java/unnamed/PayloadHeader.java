package unnamed;

import java.util.List;

import net.lingala.zip4j.headers.HeaderSignature;

/**
 * One entry of a zip archive's central directory as it is read and written: where the entry's
 * local header starts (disk and offset), its sizes, CRC, name and comment, flags, compression and
 * encryption, and its extra fields (zip64 sizes, AES data).
 */
public class PayloadHeader {
    public HeaderSignature signature;
    public int versionMadeBy;
    public int versionNeeded;
    public byte[] generalPurposeFlag;
    public CompressionMethod compressionMethod;
    public long lastModified;
    public long crc;
    public long compressedSize;
    public long uncompressedSize;
    public int fileNameLength;
    public int extraFieldLength;
    public int diskNumberStart;
    public byte[] externalAttributes;
    public long localHeaderOffset;
    public String fileName;
    public String fileComment;
    public boolean utf8;
    public boolean encrypted;
    public boolean dataDescriptorExists;
    public ZipEncryptionMethod encryptionMethod;
    public List extraFields;
    public AesExtraData aesExtraData;
    public net.lingala.zip4j.model.Zip64ExtendedInfo zip64Info;
    public ByteStreamState extra;
    /** Where the entry's data starts in the archive, once its local header has been read. */
    public long position;
}
