package unnamed;

/**
 * A search results adapter's template tap when the search runs inside the planner page editor
 * (PW_YourPlannerEditActivity): the tapped template goes to the editor's
 * {@link com.ui.activity.PW_YourPlannerEditActivity#onTemplateClicked}.
 */
public interface TagHelper {
    void onTemplateClicked(PageTemplate template);
}
