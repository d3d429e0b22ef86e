package unnamed;

/**
 * Receives the result bundle of an element screen together with the file it refers to.
 */
public interface ElementPresenter {
    void onBundleReceived(android.os.Bundle data, String filePath);
}
