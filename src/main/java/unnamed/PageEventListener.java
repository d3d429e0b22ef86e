package unnamed;

/**
 * Page-template events of the planner-edit screen's template picker: a template inserted,
 * cancelled, clicked or chosen as a page.
 */
public interface PageEventListener {
    void onTemplateInserted(PageTemplate template);

    void onTemplateCancelled(PageTemplate template);

    void onTemplateClicked(PageTemplate template);

    void onPageChosen(PageTemplate template);
}
