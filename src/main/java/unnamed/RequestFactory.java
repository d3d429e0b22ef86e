package unnamed;

/**
 * Source that can also build a request handle from the given parameters.
 * (createRequest, which nothing calls and AbstractOption doesn't declare, is in the left-out
 * RequestFactoryCopies.)
 */
public interface RequestFactory extends RequestSource {
}
