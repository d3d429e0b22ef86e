package unnamed;

/**
 * Told of a planner-level pick while editing: a cover or a pro design (EditorFragment checks the
 * pro state before opening it), or a blank page that LayoutStyleFactory built (handed over
 * instead of saving a new design, when a listener is set).
 */
public interface PlannerEditListener {
    void onCoverTemplateChosen(PageTemplate selectedTemplate);

    void onProTemplateChosen(PageTemplate selectedTemplate);

    default void onPageCreated(PageTemplate pageTemplate) {
    }
}
