package unnamed;

/**
 * Encryption methods a zip entry can use.
 */
public enum ZipEncryptionMethod {
    /**
     * No encryption.
     */
    NONE,

    /**
     * Standard zip encryption.
     */
    ZIP_STANDARD,

    /**
     * Strong variant of standard zip encryption.
     */
    ZIP_STANDARD_VARIANT_STRONG,

    /**
     * AES encryption.
     */
    AES
}
