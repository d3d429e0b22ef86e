package unnamed;

/**
 * Asked to load the resources a screen needs. ActionDispatcher2 implements it.
 */
public interface ResourceLoadListener {
    void loadResources();
}
