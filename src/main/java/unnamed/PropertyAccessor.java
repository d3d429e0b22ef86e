/*
 * Property accessor on b35, built either from a container or from an explicit owner class and
 * flags.
 */
package unnamed;

public class PropertyAccessor extends b35 {
    public PropertyAccessor(dh2 container, String name, String signature) {
        // The owner class comes from casting the container to p90. The flags are 0 when the
        // container is a ch2 and 1 otherwise.
        super(((p90) container).a(), name, signature, !(container instanceof ch2) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver, Object receiver2) {
        this.getGetter();
        throw null;
    }

    public PropertyAccessor(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
