package unnamed;

/**
 * The owner a CoordinatorBinding is registered for; the binding only keeps a reference to it,
 * so it declares nothing.
 */
public interface CoordinatorHost {
}
