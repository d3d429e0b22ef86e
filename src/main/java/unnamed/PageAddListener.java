package unnamed;

/**
 * Told which page design the user picked to add to the open planner: a single page (tapped or
 * chosen from a list) or a multi-page design. EditorFragment inserts the page.
 */
public interface PageAddListener {
    void onPageTemplateSelected(PageTemplate selectedTemplate);

    void onPageTemplateChosen(PageTemplate selectedTemplate);

    void onMultiPageChosen(MultiPageJsonList selectedTemplate);
}
