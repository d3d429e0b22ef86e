package unnamed;

/**
 * Told when the user picks a template in a template list or search sheet: a page template, or a
 * planner (multi-page) template. CallbackAdapter implements it for the editor's pickers.
 */
public interface TemplateSelectedListener {
    void onTemplateSelected(PageTemplate item);

    void onPlannerTemplateSelected(PageTemplate item);
}
