package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * The blank-page (sample settings) dialog's listener on the planner edit screen: the page the
 * dialog builds is added to the open planner, as a page picked from the templates is
 * (onTemplateInserted), in place of the dialog saving it as a new design.
 */
public final class SampleListener implements PlannerEditListener {
    public final PW_YourPlannerEditActivity activity;

    public SampleListener(PW_YourPlannerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageCreated(PageTemplate pageTemplate) {
        activity.onTemplateInserted(pageTemplate);
    }

    /** The dialog reports only onPageCreated; a chosen template is added the same way. */
    @Override
    public void onCoverTemplateChosen(PageTemplate selectedTemplate) {
        activity.onTemplateInserted(selectedTemplate);
    }

    @Override
    public void onProTemplateChosen(PageTemplate selectedTemplate) {
        activity.onTemplateInserted(selectedTemplate);
    }
}
