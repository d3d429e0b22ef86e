/*
 * Tracks the background upload of one design. Each py6 update is mapped onto the design's
 * uploadStatus, and the design is then passed to a static callback held by DesignRequests. Designs
 * with a folder link id go to the sync callback and the rest to the save callback. Once the state
 * is final, the observer removes itself from the observation for the work request's id.
 */
package unnamed;

import android.app.Activity;

import java.util.Objects;

public final class UploadStatusObserver implements mi3 {

    public final MultiPageJsonList design;

    public final Activity activity;

    public final WorkSpecRecord workRequest;

    public UploadStatusObserver(MultiPageJsonList design, Activity activity, WorkSpecRecord workRequest) {
        this.design = design;
        this.activity = activity;
        this.workRequest = workRequest;
    }

    @Override
    public final void onChanged(Object obj) {
        py6 workInfo = (py6) obj;
        // A null update changes nothing and notifies no one.
        if (workInfo == null) {
            AnalyticsEvent event = DesignRequests.defaultEvent;
            return;
        }
        oy6 workInfoState = workInfo.b;
        AnalyticsEvent event2 = DesignRequests.defaultEvent;
        Objects.toString(workInfoState);
        MultiPageJsonList designToUpdate = this.design;
        // States other than the five listed leave uploadStatus as it was, but a callback is still
        // notified.
        if (workInfoState == oy6.ENQUEUED) {
            designToUpdate.uploadStatus = UploadStatus.QUE;
        } else if (workInfoState == oy6.RUNNING) {
            designToUpdate.uploadStatus = UploadStatus.UPLOADING;
        } else if (workInfoState == oy6.SUCCEEDED) {
            designToUpdate.uploadStatus = UploadStatus.DONE;
        } else if (workInfoState == oy6.FAILED || workInfoState == oy6.CANCELLED) {
            designToUpdate.uploadStatus = UploadStatus.FAILED;
        }
        // A null or empty folder link id counts as none. If the chosen callback is missing, no one
        // is notified, but the status change on the design remains.
        if (designToUpdate.getFolderLinkId() != null && !designToUpdate.getFolderLinkId().isEmpty()) {
            ActionDispatcher designSyncBackgroundCallbackObj = DesignRequests.designSyncCallback;
            if (designSyncBackgroundCallbackObj != null) {
                designSyncBackgroundCallbackObj.onItemUpdated(designToUpdate);
            }
        } else {
            DesignSaveCallback designSaveCallbackObj = DesignRequests.designSaveCallback;
            if (designSaveCallbackObj != null) {
                designSaveCallbackObj.mergeUploadedDesign(designToUpdate);
            }
        }
        // Stop observing once the work has reached a final state.
        if (workInfoState == oy6.SUCCEEDED || workInfoState == oy6.FAILED || workInfoState == oy6.CANCELLED) {
            sy6.c(this.activity).d(this.workRequest.id).i(this);
        }
    }
}
