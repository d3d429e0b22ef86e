package unnamed;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

/**
 * Follows one design's upload work (UploadWorkerNew, queued by DesignRequests.queueDesignUpload,
 * kind 1, and uploadDesignOrQueue, kind 0): the design's upload status follows the work's state
 * (enqueued QUE, running UPLOADING, succeeded DONE, failed or cancelled FAILED), as
 * UploadStatusObserver2 does for the bulk uploads, and the screen's upload handler
 * (DesignRequests.folderUploader for a design in a folder, designUploader otherwise) is told, as
 * queueDesignUpload tells it when no upload runs; for a bulk upload (enqueueUploads, kind 2) the
 * screen's EnqueueCallback is told instead. Once the work has finished, the caller's
 * completion listener runs and the observer, added with observeForever, takes itself off.
 */
public final class UploadResultListener implements Observer {
    public final MultiPageJsonList design;
    public final CompletionListener completionListener;
    public final Activity activity;
    public final OneTimeWorkRequest workRequest;
    public final int kind;

    public UploadResultListener(MultiPageJsonList design, CompletionListener completionListener, Activity activity, OneTimeWorkRequest workRequest, int kind) {
        this.design = design;
        this.completionListener = completionListener;
        this.activity = activity;
        this.workRequest = workRequest;
        this.kind = kind;
    }

    /**
     * The screen's listener of a bulk upload (DesignRequests.enqueueUploads, kind 2): it is told
     * the design at every change in place of the upload handlers.
     */
    public EnqueueCallback enqueueCallback;

    public UploadResultListener(MultiPageJsonList design, Activity activity, EnqueueCallback enqueueCallback, OneTimeWorkRequest workRequest) {
        this(design, null, activity, workRequest, 2);
        this.enqueueCallback = enqueueCallback;
    }

    @Override
    public void onChanged(Object value) {
        WorkInfo workInfo = (WorkInfo) value;
        if (workInfo == null) {
            return;
        }
        WorkInfo.State state = workInfo.getState();
        if (state == WorkInfo.State.ENQUEUED) {
            design.uploadStatus = UploadStatus.QUE;
        } else if (state == WorkInfo.State.RUNNING) {
            design.uploadStatus = UploadStatus.UPLOADING;
        } else if (state == WorkInfo.State.SUCCEEDED) {
            design.uploadStatus = UploadStatus.DONE;
        } else if (state == WorkInfo.State.FAILED || state == WorkInfo.State.CANCELLED) {
            design.uploadStatus = UploadStatus.FAILED;
        }
        if (enqueueCallback != null) {
            enqueueCallback.onResult(design);
        } else if (design.getFolderLinkId() != null && !design.getFolderLinkId().isEmpty()) {
            if (DesignRequests.folderUploader != null) {
                DesignRequests.folderUploader.onDesignUpdated(design);
            }
        } else if (DesignRequests.designUploader != null) {
            DesignRequests.designUploader.onDesignUpdated(design);
        }
        if (state.isFinished()) {
            WorkManager.getInstance(activity).getWorkInfoByIdLiveData(workRequest.getId()).removeObserver(this);
            if (completionListener != null) {
                completionListener.onFinish();
            }
        }
    }
}
