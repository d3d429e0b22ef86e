package unnamed;

/**
 * Common base of {@link ByteStreamState} and {@link FrameStats}: keeps the kind number each
 * subclass passes up.
 */
public class BodyPart {
    public final int kind;

    public BodyPart(int kind) {
        this.kind = kind;
    }
}
