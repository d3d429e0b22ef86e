package unnamed;

/**
 * Common base of AbstractBaseComponent; its subclasses add all the behaviour, so it declares
 * nothing itself.
 */
public abstract class ComponentBase {
}
