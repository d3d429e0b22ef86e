/*
 * Receives an asynchronous result for a planner screen, and kind chooses how it is handled. Kind 0
 * takes a downloaded template, copies its name and edit state to and from the original, updates
 * reminders and opens it in the editor. Any other kind takes a Boolean and, when it is true,
 * clears the uploaded-image cache for the template.
 */
package unnamed;

import androidx.core.util.Consumer;

import java.util.Objects;

public final class TemplateSyncConsumer2 implements Consumer {


    public final int kind;


    public final YourPlannerFragment activity;


    public final MultiPageJsonList template;

    public TemplateSyncConsumer2(YourPlannerFragment activity, MultiPageJsonList template, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.template = template;
    }

    @Override
    public final void accept(Object obj) {
        int i4 = this.kind;
        MultiPageJsonList template = this.template;
        YourPlannerFragment activity = this.activity;
        switch (i4) {
            case 0:


                MultiPageJsonList downloadedTemplate = (MultiPageJsonList) obj;
                activity.hideDefaultProgressBar();
                // The progress bar is hidden before this check, so it is dismissed even when no
                // template arrives.
                if (downloadedTemplate == null) {
                    return;
                }
                downloadedTemplate.setTemplateName(template.getTemplateName());
                downloadedTemplate.getUpdatedTime();
                downloadedTemplate.getSyncFailed();
                Objects.toString(downloadedTemplate.uploadStatus);
                // Set before markDownloaded runs; afterwards the downloaded copy's edit id and
                // download date are copied back onto the original so both agree.
                downloadedTemplate.setReEdit_Id(-1);
                activity.markDownloaded(downloadedTemplate, false);
                downloadedTemplate.getReEdit_Id();
                downloadedTemplate.getDownloadDate();
                template.setReEdit_Id(downloadedTemplate.getReEdit_Id());
                template.setDownloadDate(downloadedTemplate.getDownloadDate());
                template.getReEdit_Id();
                template.getDownloadDate();
                AppUtils2.updateRemindersForDesign(activity.hostActivity, downloadedTemplate);
                if (downloadedTemplate.getDesignId() != null && !downloadedTemplate.getDesignId().isEmpty()) {
                    activity.localDesignMap.remove(downloadedTemplate.getDesignId());
                }
                activity.openInEditor(downloadedTemplate, false, false);
                return;
            default:


                // Unboxed in the check below, so this branch needs a non-null Boolean; template
                // may be null here and is checked.
                Boolean auth = (Boolean) obj;
                activity.getClass();
                if (auth && template != null) {
                    PlannerDesignUtils.clearUploadedImageCache(template);
                }
                return;
        }
    }
}
