/*
 * Holds public mutable limit, offset, mark and flag fields over a BodyPart built from an int.
 */
package unnamed;

public final class ByteStreamState extends BodyPart {
    public long byteLimit;
    public long byteOffset;
    public long markPosition;
    public int flags;

    public ByteStreamState(int i) {
        super(i);
    }
}
