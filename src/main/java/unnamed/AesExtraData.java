package unnamed;

public final class AesExtraData extends DataSource2 {
    public int dataSize;
    public AesVersion aesVersion;
    public String vendorId;
    public KeyStrength keyStrength;
    public CompressionMethod compressionMethod;

    /**
     * Defaults: AES version two, vendor "AE", 256-bit key, deflate, and a data size of 7.
     */
    public AesExtraData() {
        super(8);
        this.headerType = HeaderType.AES_EXTRA_DATA_RECORD;
        this.dataSize = 7;
        this.aesVersion = AesVersion.TWO;
        this.vendorId = "AE";
        this.keyStrength = KeyStrength.KEY_STRENGTH_256;
        this.compressionMethod = CompressionMethod.DEFLATE;
    }
}
