/*
 * Three named byte codes, each fixed per constant and read back through getCode.
 */
package unnamed;

public enum ZipVersionMadeBy {
    SPECIFICATION_VERSION((byte) 51),
    WINDOWS((byte) 0),
    UNIX((byte) 3);

    private final byte code;

    ZipVersionMadeBy(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return this.code;
    }
}
