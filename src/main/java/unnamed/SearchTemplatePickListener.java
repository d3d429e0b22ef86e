package unnamed;

/**
 * The host of a template search that picks rather than opens (SearchTagFragment.listener, read by
 * the AI result sheet): told of the template tapped, a planner (with a cover) or a page.
 */
public interface SearchTemplatePickListener {
    void onPlannerTemplateSelected(PageTemplate template);

    void onPageTemplateSelected(PageTemplate template);
}
