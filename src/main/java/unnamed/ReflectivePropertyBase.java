/*
 * Base for one-argument reflective properties: invoking the property as a function calls get, and
 * getDelegate forwards to the object returned by getReflected.
 */
package unnamed;

public abstract class ReflectivePropertyBase extends ReflectiveReference implements ReflectiveProperty1 {
    public ReflectivePropertyBase() {
    }

    public ReflectivePropertyBase(Object receiver) {
        super(receiver);
    }

    public ReflectivePropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public ReflectiveCallable computeReflected() {
        // Returns itself as its reflected form; the factory access only forces a null check.
        ReflectionHolder.factory.getClass();
        return this;
    }

    public abstract Object get(Object obj);

    @Override
    public Object getDelegate(Object obj) {
        return ((ReflectiveProperty1) getReflected()).getDelegate(obj);
    }

    @Override
    public PropertyGetter getPropertyGetter() {
        // Returns null whatever getGetter yields; the call only passes through to the reflected
        // property's getGetter.
        getGetter();
        return null;
    }

    @Override
    public Property1Getter getGetter() {
        ((ReflectiveProperty1) getReflected()).getGetter();
        return null;
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }
}
