package unnamed;

/**
 * The design a save is about to store, under the name the editor's static share step uses: held,
 * as JournalStorage does, where FilePicker.insertDesign reads it.
 */
public final class DesignStore {
    private static DesignStore instance;

    private DesignStore() {
    }

    public static synchronized DesignStore getInstance() {
        if (instance == null) {
            instance = new DesignStore();
        }
        return instance;
    }

    /** Holds a copy of the design for the next insert (ActionDispatcher2.setBackupDesign). */
    public void setCurrentDesign(MultiPageJsonList design) {
        ActionDispatcher2.getInstance().setBackupDesign(design);
    }
}
