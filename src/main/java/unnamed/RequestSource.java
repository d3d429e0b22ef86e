package unnamed;

/**
 * The common supertype of the request roles: RequestFactory extends it and declares the one
 * method its callers use (createRequest), so this type itself declares none.
 */
public interface RequestSource {
}
