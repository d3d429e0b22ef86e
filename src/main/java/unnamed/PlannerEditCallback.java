/*
 * Turns a saved template into a new planner design for PW_YourPlannerEditActivity, then stores it
 * or opens it in the editor. onTemplateSaved builds the design, and for signed-in users it shows
 * loading while DesignRequests saves the design; onChanged later closes that loading dialog.
 */
package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.UUID;

public final class PlannerEditCallback implements BooleanCallback, TemplateEditListener {
    public final PW_YourPlannerEditActivity activity;

    public PlannerEditCallback(PW_YourPlannerEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTemplateSaved(int position, final MultiPageJsonList template, boolean isEdit) {
        // desId starts at the activity's launch code but is always overwritten: with the allocated
        // document id when the activity has an editor session and an id allocator, otherwise with
        // -1.
        int desId = PW_YourPlannerEditActivity.LAUNCH_CODE;
        MultiPageJsonList templateInstance = new MultiPageJsonList();
        templateInstance.setJournalType(3);
        templateInstance.setTemplateName(template.getTemplateName());
        templateInstance.setCoverColor(template.getCoverColor());
        // The copy gets a random UUID when its own id is null, or when the source template's id is
        // empty.
        if (templateInstance.getUniqueID() == null || template.getUniqueID().isEmpty()) {
            templateInstance.setUniqueID(UUID.randomUUID().toString());
        }
        if (activity.editorSession != null && activity.idAllocator != null) {
            ActionDispatcher2.getInstance().setBackupDesign(templateInstance);
            String documentId = activity.idAllocator.allocateId(new IdAllocatorTask(0x10), true);
            // The allocated id is parsed as an int, so a non-numeric id throws
            // NumberFormatException.
            desId = Integer.parseInt(documentId);
        } else {
            desId = -1;
        }
        templateInstance.setReEdit_Id(desId);
        if (AppPreferences.getInstance().isUserSignedIn()) {
            activity.showLoading();
            // Signed-in users wait on the loading dialog while the card is saved; other users go
            // straight to the editor with the unsaved design.
            DesignRequests.queueDesignUpload(activity, templateInstance, new AdapterListener2(24, this, templateInstance));
        } else {
            PW_YourPlannerEditActivity.openEditor(activity, templateInstance);
        }
    }

    @Override
    public void onChanged(boolean flag) {
        // Only a true result closes the loading dialog; false leaves it showing.
        if(flag) {
            activity.loadingDialog.dismiss();
        }
    }
}
