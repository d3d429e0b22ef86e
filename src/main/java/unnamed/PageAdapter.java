package unnamed;

/**
 * One of the roles {@link DesignNameStore} fills. No caller reaches a DesignNameStore through this
 * type, so it declares no methods.
 */
public interface PageAdapter {
}
