package unnamed;

/**
 * The stream of stored values a Converter exposes (Converter.getStore); no caller reads it, so
 * it declares nothing.
 */
public interface ValueFlow {
}
