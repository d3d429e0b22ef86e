/*
 * Maps the AES version numbers 1 and 2 to constants; getFromVersionNumber scans values() in order
 * and throws TypedIOException for any other number, such as 0 or 3.
 */
package unnamed;

public enum AesVersion {
    ONE(1),
    TWO(2);

    private int versionNumber;

    private AesVersion(int i) {
        this.versionNumber = i;
    }

    public static AesVersion getFromVersionNumber(int i) throws TypedIOException {
        for (AesVersion aesVersion : values()) {
            if (aesVersion.versionNumber == i) {
                return aesVersion;
            }
        }
        throw new TypedIOException("Unsupported Aes version");
    }

    public int getVersionNumber() {
        return this.versionNumber;
    }
}
