package unnamed;

/**
 * Told when the editor's page pager has laid out the page it was asked to show.
 */
public interface PageCallback {
    void onPageReady();

    /** The insert step's name for the same moment: the inserted page is shown (onPageReady). */
    default void onComplete() {
        onPageReady();
    }
}
