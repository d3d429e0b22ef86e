/*
 * Maps each compression method to its numeric code and back, and rejects codes with no matching
 * constant.
 */
package unnamed;

public enum CompressionMethod {
    STORE(0),
    DEFLATE(8),
    AES_INTERNAL_ONLY(99);

    private int code;

    CompressionMethod(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order. For example, code 8 returns DEFLATE, while code 5 matches nothing
     * and throws a TypedIOException tagged UNKNOWN_COMPRESSION_METHOD.
     */
    public static CompressionMethod getCompressionMethodFromCode(int code) throws TypedIOException {
        for (CompressionMethod compressionMethod : values()) {
            if (compressionMethod.getCode() == code) {
                return compressionMethod;
            }
        }
        throw new TypedIOException("Unknown compression method", ZipErrorType.UNKNOWN_COMPRESSION_METHOD);
    }

    public int getCode() {
        return code;
    }
}
