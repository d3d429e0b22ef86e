package unnamed;

/**
 * Marks a semaphore that hands out permits ({@link CoroutineSemaphore}); callers use the type only.
 */
public interface PermitSemaphore {
}
