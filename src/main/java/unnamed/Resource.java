package unnamed;

/**
 * The same decoded resource as {@link DecodeResult}, under the name the drawable code uses.
 */
public interface Resource extends DecodeResult {
}
