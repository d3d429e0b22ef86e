/*
 * An abstract coroutine dispatcher element, stored in a context under Logger3.INTERCEPTOR_KEY.
 * Subclasses supply dispatch, and limitedParallelism2 wraps this dispatcher in a
 * LimitedDispatcher. get and minusKey accept either that interceptor key or a PrefixedKey. A
 * PrefixedKey matches when it is this element's key or its unwrappedKey is. The key's transformer
 * then decides whether this element counts.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class BaseWorker extends AbstractContextElement implements Interceptor {
    /**
     * A polymorphic key built over the interceptor key with KeyTransform(2); get and minusKey call
     * its transformer on this element.
     */
    public static final PrefixedKey Key = new PrefixedKey(Logger3.INTERCEPTOR_KEY, new KeyTransform(2));

    public BaseWorker() {
        super(Logger3.INTERCEPTOR_KEY);
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        // Every subclass asks for dispatch except BaseAbstractWorker ones, which return false.
        return !(this instanceof BaseAbstractWorker);
    }

    public BaseWorker limitedParallelism2(int i) {
        // checkParallelism validates the limit before this dispatcher is wrapped.
        DateFormatter.checkParallelism(i);
        return new LimitedDispatcher(this, i);
    }

    @Override // unnamed.AbstractContextElement, unnamed.ContextElement
    public final ContextElement get(ContextKey contextKey) {
        Preconditions.checkParameter(contextKey, "key");
        if (contextKey instanceof PrefixedKey) {
            PrefixedKey prefixedKey = (PrefixedKey) contextKey;
            ContextKey ownKey = this.key;
            // A PrefixedKey of some other key family never matches, so the lookup ends with null.
            if (ownKey != prefixedKey && prefixedKey.unwrappedKey != ownKey) {
                return null;
            }
            // The transformer filters this element; a null result falls through to the final
            // return null.
            ContextElement contextElement = (ContextElement) prefixedKey.transformer.invoke(this);
            if (contextElement != null) {
                return contextElement;
            }
        } else if (Logger3.INTERCEPTOR_KEY == contextKey) {
            return this;
        }
        return null;
    }

    @Override // unnamed.AbstractContextElement, unnamed.CoroutineContext
    public final CoroutineContext minusKey(ContextKey contextKey) {
        CoroutineContext coroutineContext;
        CoroutineContext remaining;
        Preconditions.checkParameter(contextKey, "key");
        if (contextKey instanceof PrefixedKey) {
            PrefixedKey prefixedKey = (PrefixedKey) contextKey;
            ContextKey ownKey = this.key;
            if (ownKey == prefixedKey || prefixedKey.unwrappedKey == ownKey) {
                // A matching PrefixedKey removes this element (an empty context) only when the
                // transformer accepts it. Otherwise this element stays.
                if (((ContextElement) prefixedKey.transformer.invoke(this)) == null) {
                    remaining = this;
                } else {
                    remaining = EmptyContext.INSTANCE;
                }
                return remaining;
            }
            coroutineContext = this;
        } else {
            coroutineContext = this;
            // The plain interceptor key always removes this element; any other key leaves it in
            // place.
            if (Logger3.INTERCEPTOR_KEY == contextKey) {
                return EmptyContext.INSTANCE;
            }
        }
        return coroutineContext;
    }

    @Override
    public String toString() {
        // For example, a subclass named Foo prints as "Foo@" followed by its identity string.
        return getClass().getSimpleName() + '@' + AssetUtil.toIdentityString(this);
    }
}
