/*
 * Coroutine context key pairing a transformer function with a base key; when the base is itself a
 * PrefixedKey, its base is taken instead, so prefixes do not stack.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class PrefixedKey implements CoroutineContext.Key {

    public final Function1 transformer;
    public final CoroutineContext.Key unwrappedKey;

    public PrefixedKey(CoroutineContext.Key baseKey, Function1 transformer) {
        Preconditions.checkNotNullParameter(baseKey, "baseKey");
        this.transformer = transformer;
        this.unwrappedKey = (
                baseKey instanceof PrefixedKey
        ) ? ((PrefixedKey) baseKey).unwrappedKey : baseKey;
    }
}
