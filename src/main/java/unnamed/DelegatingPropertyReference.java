/*
 * Base for property references taking two arguments: invoking one calls the abstract get, while
 * the getter and delegate lookups are forwarded to the reflected object.
 */
package unnamed;

public abstract class DelegatingPropertyReference extends ReflectedProperty implements GetterDelegate {

    public DelegatingPropertyReference() {
    }

    public DelegatingPropertyReference(Class owner, String name, String signature, int flags) {
        super(ReceiverMarker.NO_RECEIVER, owner, name, signature, flags);

    }

    @Override
    public SymbolDescriptor computeReflected() {
        return this;
    }

    public abstract Object get(Object obj, Object obj2);

    @Override
    public Object getDelegate(Object obj, Object obj2) {
        // getReflected's result is cast to GetterDelegate, so a reflected object of another type
        // throws ClassCastException here and in getGetter.
        return ((GetterDelegate) getReflected()).getDelegate(obj, obj2);
    }

    @Override
    public DualListener getGetter() {
        return ((GetterDelegate) getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return get(obj, obj2);
    }
}
