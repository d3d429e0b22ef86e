package unnamed;

public interface ValueProvider {
    /**
     * Returns the held value.
     */
    Object getValue();
}
