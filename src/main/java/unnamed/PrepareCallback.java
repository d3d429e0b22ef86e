package unnamed;

/**
 * Runs on the main thread once the journal loader has prepared the template's planner SVGs: the
 * loaded journal is opened in the editor ({@link JournalLoadPresenter#openEditor}), while the
 * screen is still there. {@code kind} names the loader that made it (0, the journal loader).
 */
public final class PrepareCallback implements Runnable {
    public final JournalLoadPresenter presenter;
    public final int kind;

    public PrepareCallback(JournalLoadPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (AppUtils2.isContextAlive(presenter.activity)) {
            presenter.openEditor(presenter.journalData);
        }
    }
}
