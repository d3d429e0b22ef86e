package unnamed;

/**
 * Choices made in the folder-move sheet of the folder screen (pick a target journal or folder,
 * create a new folder, take a journal off the list), handled by {@link FolderEditListener}.
 */
public interface FolderActionListener {
    void onJournalBound(JournalTemplate journal);

    void onCreateNewFolder();

    void onNewJournalSelected();

    void onDesignSelected(JournalTemplate journal);

    void onJournalRemoved(JournalTemplate journal);
}
