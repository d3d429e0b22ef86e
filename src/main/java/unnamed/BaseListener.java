package unnamed;

import kotlin.Function;

/**
 * Kotlin's marker for anything callable as a function (lambdas, function references), under
 * the name the code uses; the arity, provider and callback interfaces extend it.
 */
public interface BaseListener extends Function<Object> {
}
