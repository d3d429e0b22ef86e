/*
 * Watches WorkManager updates for one upload job and copies each state onto the item's
 * uploadStatus. It then passes the item to the folder or single-design handler held in
 * DesignRequests. Once the job succeeds, fails or is cancelled, it detaches itself from the work's
 * LiveData.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import android.app.Activity;

import java.util.Objects;

public final class UploadStatusObserver2 implements LoaderObserver {
    public final MultiPageJsonList uploadItem;
    public final Activity activity;
    public final WorkSpecRecord workRef;

    public UploadStatusObserver2(MultiPageJsonList item, Activity activity, WorkSpecRecord ref) {
        this.uploadItem = item;
        this.activity = activity;
        this.workRef = ref;
    }

    @Override
    public void onChanged(Object rawState) {
        WorkInfoRecord info = (WorkInfoRecord) rawState;
        // A null update changes nothing and notifies no handler.
        if (info == null) {
            UpdateUserPreferencesInfo logger = DesignRequests.sharedQueue;
            return;
        }

        androidx.work.WorkInfo.State state = info.state;
        UpdateUserPreferencesInfo logger = DesignRequests.sharedQueue;
        Objects.toString(state);

        // BLOCKED matches no branch, so the status keeps its previous value, but the handler below
        // is still called.
        if (state == androidx.work.WorkInfo.State.ENQUEUED) {
            uploadItem.uploadStatus = UploadStatus.QUE;
        } else if (state == androidx.work.WorkInfo.State.RUNNING) {
            uploadItem.uploadStatus = UploadStatus.UPLOADING;
        } else if (state == androidx.work.WorkInfo.State.SUCCEEDED) {
            uploadItem.uploadStatus = UploadStatus.DONE;
        } else if (state == androidx.work.WorkInfo.State.FAILED || state == androidx.work.WorkInfo.State.CANCELLED) {
            uploadItem.uploadStatus = UploadStatus.FAILED;
        }

        // A non-empty folder link id routes the item to the folder handler. If the chosen handler
        // is null, the update is not forwarded.
        if (uploadItem.getFolderLinkId() != null && !uploadItem.getFolderLinkId().isEmpty()) {
            FolderUploadHandler folderHandler = DesignRequests.folderUploader;
            if (folderHandler != null) folderHandler.onFolderItemUpdated(uploadItem);
        } else {
            TemplateActionListener singleHandler = DesignRequests.designUploader;
            if (singleHandler != null) singleHandler.onItemUpdated(uploadItem);
        }

        // Stop observing once the work has reached a final state.
        if (state == androidx.work.WorkInfo.State.SUCCEEDED || state == androidx.work.WorkInfo.State.FAILED || state == androidx.work.WorkInfo.State.CANCELLED) {
            // The observer is removed from the LiveData keyed by workRef.id, so that must be the
            // LiveData it was registered on.
            WorkManagerImpl.getInstance(this.activity).getWorkInfoByIdLiveData(this.workRef.id).removeObserver(this);
        }
    }
}
