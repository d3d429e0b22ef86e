package unnamed;

/**
 * canDecode is a check that runs before decode; width and height are the requested target size.
 */
public interface ResourceDecoder{
    boolean canDecode(Object source);
    DecodeResult2 decode(Object source, int width, int height, DecodeOptions options);
}
