package unnamed;

/**
 * The store a CoordinatorRegistry keeps its coordinators in; the registry only holds it, so it
 * declares nothing.
 */
public class CoordinatorStore {
}
