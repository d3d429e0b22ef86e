package unnamed;

/**
 * Common supertype of the content providers (ClassProvider2 and its kin); it declares no members of its own.
 */
public interface ProviderBase {
}
