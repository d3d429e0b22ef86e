package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

/**
 * The page screen's callback for its planner: the design store's answer when the planner is first
 * stored as a new row (PW_YourPlannerEditActivity.updateDesignInDb), and the rename-and-cover
 * dialog's answer (RenameCoverDialog.listener) when the user saved a new name or cover.
 */
public final class DesignUpdatedCallback implements SaveCallback2, TemplateEditListener {
    public final PW_YourPlannerEditActivity activity;
    public final MultiPageJsonList design;

    public DesignUpdatedCallback(PW_YourPlannerEditActivity activity, MultiPageJsonList design) {
        this.activity = activity;
        this.design = design;
    }

    /** The design store wrote the row: the design now holds the pages stored with it. */
    @Override
    public void onSaved(String rowId, ArrayList<PageTemplate> pages) {
        design.setPageDataArrayList(pages);
    }

    /** The design store reports no failures for this save; the design stays as it is. */
    @Override
    public void onFailure() {
    }

    /**
     * The dialog saved the planner's name and cover: they go into the planner on screen, its title
     * shows the new name, and the planner is stored and handed on for upload, as the screen does
     * after each local save.
     */
    @Override
    public void onTemplateSaved(int position, MultiPageJsonList saved, boolean isNew) {
        design.setTemplateName(saved.getTemplateName());
        design.setTemplateNameActive(saved.getTemplateNameActive());
        design.setCoverImg(saved.getCoverImg());
        design.setCoverColor(saved.getCoverColor());
        activity.templateName = saved.getTemplateName();
        if (activity.titleView != null && saved.getTemplateName() != null) {
            activity.titleView.setText(saved.getTemplateName());
        }
        activity.updateDesignInDb(design);
        activity.syncDesignChanges(design);
    }
}
