package unnamed;

/**
 * The follow-up the tag search list (TemplateItemListener kind 5, handler kind 14) hands the pro
 * screen with a locked template. The pro screen runs no follow-up (ProManager.openProScreen keeps
 * none), so this only holds the listener and the kind it was built with, as PlannerActionHandler
 * does for kind 12.
 */
public final class TemplateActionHandler {
    public final Object target;
    public final int kind;

    public TemplateActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
