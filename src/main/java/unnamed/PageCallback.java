package unnamed;

/**
 * Told when the editor's page pager has laid out the page it was asked to show.
 */
public interface PageCallback {
    void onPageReady();
}
