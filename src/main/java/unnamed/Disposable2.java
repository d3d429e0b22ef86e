package unnamed;

/**
 * A resource or subscription that can be let go of; dispose releases it.
 */
public interface Disposable2 {
    void dispose();
}
