package unnamed;

/**
 * Answers a delegated property's value (the property's description and the object that owns it).
 * ConsumeCallback implements it.
 */
public interface PropertyDelegate {
    Object getValue(PropertyMeta propertyMeta, Object object);
}
