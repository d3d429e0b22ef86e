package unnamed;

/**
 * Told which template the user tapped in a DesignListFragment: a single page template, or a
 * planner template (ActionDispatcher kind 7 picks by the list's mode).
 */
public interface TemplateSelectListener {
    void onPageTemplateChosen(PageTemplate template);

    void onPlannerTemplateChosen(PageTemplate template);
}
