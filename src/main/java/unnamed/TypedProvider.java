package unnamed;

/**
 * Implemented by types that expose a provider (each its own type) through getProvider.
 */
public interface TypedProvider {
   Object getProvider();
}
