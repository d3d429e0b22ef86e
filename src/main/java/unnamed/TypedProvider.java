package unnamed;

/**
 * Implemented by types that expose a ProvidedComponent through getProvider.
 */
public interface TypedProvider {
   ProvidedComponent getProvider();
}
