package unnamed;

/**
 * The design a save is about to store, under the name the editor's share step uses: it is held
 * where FilePicker.insertDesign reads it (ActionDispatcher2's backup design).
 */
public final class JournalStorage {
    private static JournalStorage instance;

    private JournalStorage() {
    }

    public static synchronized JournalStorage getInstance() {
        if (instance == null) {
            instance = new JournalStorage();
        }
        return instance;
    }

    /** Holds a copy of the design for the next insert (ActionDispatcher2.setBackupDesign). */
    public void setCurrentJournal(MultiPageJsonList design) {
        ActionDispatcher2.getInstance().setBackupDesign(design);
    }
}
