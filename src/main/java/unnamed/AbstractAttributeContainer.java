/*
 * Base class whose equality and hash code depend only on the attributes map, so any two containers
 * with equal maps compare equal.
 */
package unnamed;

public abstract class AbstractAttributeContainer implements Cloneable {
    public AttributeMap attributes = NoOpFilter.cache;

    @Override
    public final AbstractAttributeContainer clone() {
        try {
            // Object.clone copies fields shallowly, so the clone shares the same AttributeMap
            // instance until its attributes field is reassigned.
            return (AbstractAttributeContainer) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AbstractAttributeContainer)) {
            return false;
        }
        return java.util.Objects.equals(this.attributes, ((AbstractAttributeContainer) other).attributes);
    }

    @Override
    public int hashCode() {
        AttributeMap attributes = this.attributes;
        if (attributes != null) {
            return attributes.hashCode();
        }
        return 0;
    }
}
