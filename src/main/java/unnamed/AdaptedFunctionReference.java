/*
 * Builds Kotlin function references on FunctionReferenceImpl from three kinds of owner
 * description. Every constructor passes arity, name and signature through unchanged and differs
 * only in how the receiver, the owning class and the flags are supplied.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KClass;

public class AdaptedFunctionReference extends FunctionReferenceImpl {
    /**
     * Final argument is 0 when owner is a Kotlin class (KClass) and 1 otherwise.
     */
    public AdaptedFunctionReference(int arity, ProviderBase owner, String name, String signature) {
        // The owner is cast to ClassProvider2 for its content class, so any other ProviderBase
        // fails with a ClassCastException.
        super(arity, CallableReference.NO_RECEIVER, ((ClassProvider2) owner).getContentClass(), name, signature, owner instanceof KClass ? 0 : 1);
    }

    public AdaptedFunctionReference(int arity, Class container, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, container, name, signature, flags);
    }

    public AdaptedFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
