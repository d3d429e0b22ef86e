package unnamed;

/**
 * The library list's sync hooks: told when a sync of the user's designs starts (the list shows
 * its sync state and loads the first page again) and when the sync is idle again.
 */
public interface BannerClickListener {
    void onSyncStart();

    void onIdle();
}
