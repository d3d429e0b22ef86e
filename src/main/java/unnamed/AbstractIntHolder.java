package unnamed;

/**
 * Base holding one int given at construction, such as the permit count of a
 * {@link CoroutineSemaphore}.
 */
public abstract class AbstractIntHolder {
    public volatile int value;

    public AbstractIntHolder(int value) {
        this.value = value;
    }
}
