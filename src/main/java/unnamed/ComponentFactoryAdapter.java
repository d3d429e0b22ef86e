/*
 * Firebase component factory that returns the object supplied at construction. create ignores the
 * container, and every kind value, including any not listed, yields that same target, so the
 * factory behaves as a fixed-instance provider.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentFactoryAdapter implements ComponentFactory {
    public final int kind;
    public final Object target;

    public ComponentFactoryAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object create( ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return this.target;
            case 1:
                return this.target;
            case 2:
                return this.target;
            case 3:
                return this.target;
            default:
                return this.target;
        }
    }
}
