/*
 * A thin constructor layer over ReflectivePropertyBase that describes a property by owner class,
 * name and signature; the receiver defaults to CallableReference.NO_RECEIVER when none is given.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KClass;

public class PropertyRef extends ReflectivePropertyBase {
    /**
     * The owner is the holder's content class, and flags is 0 when the holder is a KClass and 1
     * otherwise.
     */
    public PropertyRef(KPropertyHolder kPropertyHolder, String name, String signature) {
        super(CallableReference.NO_RECEIVER, ((ClassProvider2) kPropertyHolder).getContentClass(), name, signature, !(kPropertyHolder instanceof KClass) ? 1 : 0);
    }

    public PropertyRef(Class owner, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    public PropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        getGetter();
        throw null;
    }
}
