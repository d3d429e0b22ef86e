package unnamed;

/**
 * Told that the editor may show its offer now.
 */
public interface OfferCallback {
    void onOfferReady();
}
