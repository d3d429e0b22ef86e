package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * The template search tab's results tap while its host is the planner page editor: the template
 * goes to {@link PW_YourPlannerEditActivity#onTemplateClicked}, as the search sheet's
 * CallbackAdapter kind 22 does.
 */
public final class PlannerTemplateListener implements TagHelper {
    public final SearchTagFragment fragment;
    public final int kind;

    public PlannerTemplateListener(SearchTagFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTemplateClicked(PageTemplate template) {
        if (fragment.activity instanceof PW_YourPlannerEditActivity) {
            ((PW_YourPlannerEditActivity) fragment.activity).onTemplateClicked(template);
        }
    }
}
