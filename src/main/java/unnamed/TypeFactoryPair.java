/*
 * Immutable pairing of a Class with the ObjectFactory held for it.
 */
package unnamed;

public final class TypeFactoryPair {
    public final Class type;
    public final ObjectFactory factory;
    public TypeFactoryPair(Class type, ObjectFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
