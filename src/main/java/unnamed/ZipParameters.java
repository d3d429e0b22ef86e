/*
 * Mutable set of options for writing entries into a zip archive: compression, encryption, AES
 * settings, timestamp, root-folder handling, source offset, split size and symbolic-link handling.
 * The no-argument constructor fills in defaults. The copy constructor starts from those defaults
 * and then overwrites every field from the source.
 */
package unnamed;

import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;

public final class ZipParameters {
    public AesKeyStrength aesKeyStrength;
    public AesVersion aesVersion;
    public CompressionLevel compressionLevel;
    public CompressionMethod compressionMethod;
    public boolean encryptFiles;
    public EncryptionMethod encryptionMethod;
    public boolean includeRootFolder;
    public long lastModifiedTime;
    public boolean overrideExistingFiles;
    public boolean readHiddenFiles;
    public String rootFolderNameInZip;
    public long sourceOffset;
    public long splitLength;
    public LinkIncludeMode symbolicLinkAction;

    /**
     * Defaults are DEFLATE at NORMAL level, no encryption, overwrite existing files, AES
     * KEY_STRENGTH_256 version TWO, offset 0, splitLength -1, root folder and hidden files
     * included, and INCLUDE_LINKED_FILE_ONLY for links; lastModifiedTime and rootFolderNameInZip
     * stay 0 and null.
     */
    public ZipParameters() {
        this.compressionMethod = CompressionMethod.DEFLATE;
        this.compressionLevel = CompressionLevel.NORMAL;
        this.encryptFiles = false;
        this.encryptionMethod = EncryptionMethod.NONE;
        this.overrideExistingFiles = true;
        this.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256;
        this.aesVersion = AesVersion.TWO;
        this.sourceOffset = 0;
        this.splitLength = -1;
        this.includeRootFolder = true;
        this.readHiddenFiles = true;
        this.symbolicLinkAction = LinkIncludeMode.INCLUDE_LINKED_FILE_ONLY;
    }

    /**
     * Copies field by field, so later changes to either object do not reach the other; a null
     * argument throws NullPointerException.
     */
    public ZipParameters(ZipParameters zipParameters) {
        this();
        this.compressionMethod = zipParameters.compressionMethod;
        this.compressionLevel = zipParameters.compressionLevel;
        this.encryptFiles = zipParameters.encryptFiles;
        this.encryptionMethod = zipParameters.encryptionMethod;
        this.overrideExistingFiles = zipParameters.overrideExistingFiles;
        this.aesKeyStrength = zipParameters.aesKeyStrength;
        this.aesVersion = zipParameters.aesVersion;
        this.lastModifiedTime = zipParameters.lastModifiedTime;
        this.rootFolderNameInZip = zipParameters.rootFolderNameInZip;
        this.sourceOffset = zipParameters.sourceOffset;
        this.splitLength = zipParameters.splitLength;
        this.includeRootFolder = zipParameters.includeRootFolder;
        this.readHiddenFiles = zipParameters.readHiddenFiles;
        this.symbolicLinkAction = zipParameters.symbolicLinkAction;
    }
}
