package unnamed;

import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

/**
 * Watches the editor's auto-save-and-sync work (enqueueAutoSaveAndSync). Once the work has
 * finished the observer removes itself; when the save succeeded and the design can sync (signed
 * in, sync on, connected: the checks that otherwise mark it sync-failed) the saved design is
 * uploaded (DesignRequests.uploadDesign), the "sync" half of the step. The work is the end of
 * the editor's save walk (processPages, started by the editor's Save): once it has finished, the
 * editor closes as a save ends (finishWithResult, which hides the save's progress bar).
 */
public final class AutoSaveWorkObserver implements Observer<WorkInfo> {
    public final PlannerEditorFragment editor;
    public final int reEditId;
    public final MultiPageJsonList design;
    public final OneTimeWorkRequest request;

    public AutoSaveWorkObserver(PlannerEditorFragment editor, int reEditId, MultiPageJsonList design, OneTimeWorkRequest request) {
        this.editor = editor;
        this.reEditId = reEditId;
        this.design = design;
        this.request = request;
    }

    @Override
    public void onChanged(WorkInfo info) {
        if (info == null || !info.getState().isFinished()) {
            return;
        }
        if (editor.hostActivity != null) {
            WorkManager.getInstance(editor.hostActivity).getWorkInfoByIdLiveData(request.getId()).removeObserver(this);
        }
        if (info.getState() == WorkInfo.State.SUCCEEDED && AppUtils2.isContextAlive(editor.hostActivity)
                && AppPreferences.getInstance().isLoggedIn() && AppPreferences.getInstance().isSyncEnabled()
                && NetworkUtils.isConnected()) {
            DesignRequests.uploadDesign(editor.hostActivity, design);
        }
        editor.finishWithResult();
    }
}
