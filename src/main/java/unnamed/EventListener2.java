package unnamed;

/**
 * The per-file events of an asset download batch: updateProgress after a file arrives, and
 * onEventReceived with the failed result when one does not. CacheHelper of kind 16 is the one
 * JournalLoadPresenter hands each download; its Observer calls route here.
 */
public interface EventListener2 {
    void updateProgress();

    void onEventReceived(NetworkResult networkResult);
}
