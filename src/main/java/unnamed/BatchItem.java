package unnamed;

/**
 * One entry of a {@link BatchTask}'s list (a picked image, {@link ImageItem}); the task works
 * through its items one by one.
 */
public interface BatchItem {
}
