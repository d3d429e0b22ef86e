/*
 * Abstract base whose subclasses carry an integer typeId, set once at construction.
 */
package unnamed;

public abstract class TypeTag {
    public final int typeId;

    public TypeTag(int typeId) {
        this.typeId = typeId;
    }
}
