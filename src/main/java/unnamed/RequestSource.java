package unnamed;

/**
 * The common supertype of the request roles: RequestFactory extends it; nothing calls a request
 * method through either type, so neither declares one.
 */
public interface RequestSource {
}
