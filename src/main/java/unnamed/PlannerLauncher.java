package unnamed;

/**
 * The editor's side of the template-name session: when the editor closes a planner made from a
 * template (PlannerEditorFragment.onSaveClicked2), the planner's template name is recorded as taken
 * in TemplateSession, so the next planner made from the same template gets a free name
 * (TemplateSession.makeUniqueName).
 */
public final class PlannerLauncher {

    private static PlannerLauncher instance;

    private PlannerLauncher() {
    }

    public static synchronized PlannerLauncher getInstance() {
        if (instance == null) {
            instance = new PlannerLauncher();
        }
        return instance;
    }

    /** Records the closed planner's template name as taken; a null name is ignored. */
    public void onTemplateClosed(String templateName) {
        TemplateSession.getInstance().addTemplateName(templateName);
    }
}
