/*
 * Describes the AES extra field of a ZIP entry. The constructor presets it with its header
 * signature, a data size of 7, AES version TWO, vendor id "AE", 256-bit key strength and DEFLATE
 * as the underlying compression.
 */
package unnamed;

import net.lingala.zip4j.headers.HeaderSignature;

import net.lingala.zip4j.model.enums.AesKeyStrength;

public final class AesExtraDataRecord extends AbstractReader {
    public AesVersion aesMode;
    public CompressionMethod compressionMethod;
    public int dataSize;
    public AesKeyStrength keyStrength;
    public String vendorId;

    public AesExtraDataRecord() {
        super(10);
        this.signature = HeaderSignature.AES_EXTRA_DATA_RECORD;
        this.dataSize = 7;
        this.aesMode = AesVersion.TWO;
        this.vendorId = "AE";
        this.keyStrength = AesKeyStrength.KEY_STRENGTH_256;
        this.compressionMethod = CompressionMethod.DEFLATE;
    }
}
