/*
 * Concrete ValueHolder that passes any Object straight to the parent constructor.
 */
package unnamed;

public final class ObjectValueHolder extends ValueHolder {
    public ObjectValueHolder(Object obj) {
        super(obj);
    }
}
