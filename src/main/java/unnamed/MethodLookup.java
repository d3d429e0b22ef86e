package unnamed;

/**
 * The name under which CommonUtils' getFieldValue/setFieldValue and EdgeEffectWrapperAction call
 * {@link Reflect}'s field and method lookup up the superclass chain (findField, findMethod); the
 * lookup itself is Reflect's.
 */
public final class MethodLookup extends Reflect {
    private MethodLookup() {
    }
}
