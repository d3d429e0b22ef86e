package unnamed;

/**
 * Base of BaseAdapterSupport; declares nothing, its subclasses add the behaviour.
 */
public abstract class AdapterBase {
}
