package unnamed;

/**
 * The named float property ({@link FloatPropertyCompat}) under the name ViewFloatProperty extends:
 * a subclass reads and writes one float of an object.
 */
public abstract class NamedFloatProperty extends FloatPropertyCompat {

    public NamedFloatProperty(String name) {
        super(name);
    }
}
