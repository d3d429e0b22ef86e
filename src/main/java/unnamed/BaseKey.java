package unnamed;

/**
 * Base of the key objects (DefaultKey); a subclass decides equality and hash itself.
 */
public abstract class BaseKey {
}
