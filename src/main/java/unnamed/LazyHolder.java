/*
 * Holds one static LazyValue that LazyFactory.lazy builds around InitializerLambda(4).
 */
package unnamed;

public final class LazyHolder implements ValueProvider {
    public static final LazyValue lazyValue = LazyFactory.lazy(new InitializerLambda(4));
}
