package unnamed;

/**
 * Reads typed values from an encoded input (a serialized message, or an animation file's
 * keyframe values); serializers ask it for the next value of their type.
 */
public interface ValueReader {

    /** Reads the next value as an int. */
    int readInt();
}
