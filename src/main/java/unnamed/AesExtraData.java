/*
 * Holds the fields of a zip AES extra-data record and fills each with a default on construction:
 * version TWO, vendor id "AE", 256-bit key strength and DEFLATE as the compression method the
 * record names.
 */
package unnamed;

import net.lingala.zip4j.model.enums.AesKeyStrength;

import net.lingala.zip4j.headers.HeaderSignature;

public final class AesExtraData extends DataSource2 {
    public int dataSize;
    public AesVersion aesVersion;
    public String vendorId;
    public AesKeyStrength keyStrength;
    public CompressionMethod compressionMethod;

    public AesExtraData() {
        super(8);
        this.headerType = HeaderSignature.AES_EXTRA_DATA_RECORD;
        this.dataSize = 7;
        this.aesVersion = AesVersion.TWO;
        this.vendorId = "AE";
        this.keyStrength = AesKeyStrength.KEY_STRENGTH_256;
        this.compressionMethod = CompressionMethod.DEFLATE;
    }
}
