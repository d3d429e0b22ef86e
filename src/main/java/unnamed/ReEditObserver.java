/*
 * Watches the WorkInfo updates of one work request and, once it succeeds, stamps the design with a
 * re-edit id and uploads it through DesignRequests. On any terminal state the observer removes
 * itself from the work's LiveData.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.annotation.NonNull;

import java.util.Objects;

public final class ReEditObserver implements LoaderObserver {
    public final EditorFragment fragment;
    public final WorkSpecRecord callbackSource;
    public final JournalTemplate design;
    public final int reEditId;

    public ReEditObserver(@NonNull EditorFragment fragment, int reEdit_Id, JournalTemplate design, WorkSpecRecord callbackSource) {
        this.reEditId = reEdit_Id;
        this.design = design;
        this.callbackSource = callbackSource;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        WorkInfoItem workInfo = (WorkInfoItem) o;
        // Null updates are ignored and leave the observer registered.
        if (workInfo == null) {
            return;
        }
        androidx.work.WorkInfo.State state = workInfo.state;
        Objects.toString(state);
        if (state == androidx.work.WorkInfo.State.SUCCEEDED) {
            int reEdit_Id = this.reEditId;
            Integer costSaved = reEdit_Id;
            this.design.setReEdit_Id(costSaved);
            // An id of -1 is replaced by the one held by the MultiPageSession instance before the
            // upload.
            if (reEdit_Id == -1) {
                this.design.setReEdit_Id(MultiPageSession.getInstance().getReEditId());
                this.design.getReEdit_Id();
            }
            DesignRequests.uploadDesign(this.fragment.hostActivity, this.design);
        }
        // SUCCEEDED, FAILED and CANCELLED end the observation; ENQUEUED, RUNNING or BLOCKED
        // updates keep it registered for the next change.
        if (state == androidx.work.WorkInfo.State.SUCCEEDED || state == androidx.work.WorkInfo.State.FAILED || state == androidx.work.WorkInfo.State.CANCELLED) {
            WorkManagerImpl.getInstance(this.fragment.hostActivity).getWorkInfoByIdLiveData(this.callbackSource.id).removeObserver(this);
        }

    }
}
