package unnamed;

/**
 * Runs once the planner SVGs of a journal the launcher prepared are in the cache
 * (JournalEditorLauncher.onAllPagesReady, SvgPlannerUtils.startPrepareTask; kind 0): the journal
 * opens in the editor (JournalEditorLauncher.openEditor), which checks itself that the journal has
 * pages and the activity is alive.
 */
public final class SvgDownloadCallback implements Runnable {
    public final JournalEditorLauncher launcher;
    public final int kind;

    public SvgDownloadCallback(JournalEditorLauncher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        launcher.openEditor(launcher.journal);
    }
}
