package unnamed;

import android.widget.TextView;

import com.ui.activity.PW_FolderEditActivity;

/**
 * FolderUploadHandler.onItemAction, moved here unchanged: a rename's save through the server or
 * on the device. Nothing holds a FolderUploadHandler as a rename listener (the folder screen hands
 * it to DesignRequests only as its upload handler), so no code reaches it. This file stays on
 * left-out.txt.
 */
final class FolderUploadHandlerOtherVersion {
    public PW_FolderEditActivity activity;

    public void onItemAction(int i, MultiPageJsonList reJournalDesign, boolean z) {
        // A design with a server id is saved remotely only for a signed-in user. Otherwise the
        // change is applied locally.
        if ((reJournalDesign.getDesignId() != null && !reJournalDesign.getDesignId().isEmpty()) && AppPreferences.getInstance().isUserSignedIn()) {
            activity.showProgressDialog();


            PW_FolderEditActivity folderEditActivity = activity;

            PlannerActionHandler plannerActionHandler = new PlannerActionHandler(this, reJournalDesign, false);

            DesignRequests.saveDesignMeta(folderEditActivity, reJournalDesign, plannerActionHandler);
        } else {
            // Title text is set only when the design has a template name and the title view
            // exists.
            PW_FolderEditActivity.setCurrentDesign(activity, reJournalDesign);
            activity.currentDesign = reJournalDesign;
            PW_FolderEditActivity.updateTitle(activity, activity.getDatabase().loadExternalDesigns());
            String templateName = reJournalDesign.getTemplateName();
            activity.templateName = templateName;
            if (templateName == null) {

                return;
            } else {
                TextView titleView = activity.txtTemplateName;
                if (titleView == null) {
                    return;
                } else {
                    titleView.setText(templateName);
                }
            }
        }
    }

}
