package unnamed;

/**
 * Told when a download starts or resumes.
 */
public interface ActionCallback7 {
    void onComplete();
}
