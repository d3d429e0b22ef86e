package unnamed;

public class AdaptedFunctionReference extends FunctionReferenceBase {
    /**
     * Final argument is 0 when owner is a KotlinClassReference and 1 otherwise.
     */
    public AdaptedFunctionReference(int arity, DeclarationContainer owner, String name, String signature) {
        super(arity, CallableReferenceBase.NO_RECEIVER, ((ClassProvider2) owner).getContentClass(), name, signature, owner instanceof KotlinClassReference ? 0 : 1);
    }

    public AdaptedFunctionReference(int arity, Class container, String name, String signature, int flags) {
        super(arity, CallableReferenceBase.NO_RECEIVER, container, name, signature, flags);
    }

    public AdaptedFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
