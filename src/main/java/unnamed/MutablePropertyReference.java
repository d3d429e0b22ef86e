package unnamed;

/**
 * Base class for references to mutable properties, exposing both a getter and a setter.
 */
public abstract class MutablePropertyReference extends BasePropertyReference {

    public MutablePropertyReference() {
    }

    /**
     * Binds the reference to a receiver. The getter and setter then act on that object.
     */
    public MutablePropertyReference(Object boundReceiver) {
        super(boundReceiver);
    }

    public MutablePropertyReference(
            Object boundReceiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(boundReceiver, owner, name, signature, flags);
    }

    @Override
    public abstract PropertyGetter getGetter();

    /**
     * Subclasses must supply the setter alongside the getter.
     */
    public abstract PropertySetter getSetter();
}
