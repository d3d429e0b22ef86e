package unnamed;

/**
 * A result handed to a ResultCallback (analytics results that are buffered until the provider is ready); it declares no members of its own.
 */
public interface Result2 {
}
