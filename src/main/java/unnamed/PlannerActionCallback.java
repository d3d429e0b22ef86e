package unnamed;

/**
 * The home planner list's (PlannerListFragment) answer to its "add new" card: the same
 * add-planner action the list's own card adapter runs through its ActionDispatcher2 (a free user
 * at the design limit gets the purchase screen, otherwise the new-planner sheet opens).
 */
public final class PlannerActionCallback implements TemplateEditListener {
    public final PlannerListFragment fragment;

    public PlannerActionCallback(PlannerListFragment fragment) {
        this.fragment = fragment;
    }

    public void onAddPlannerClicked() {
        new ActionDispatcher2(19, fragment, null).onAddPlannerClicked();
    }

    /** The card's rename-and-cover sheet saved it: the list stores or opens it as TemplateSaveCallback does. */
    @Override
    public void onTemplateSaved(int position, MultiPageJsonList design, boolean isNew) {
        new TemplateSaveCallback(fragment).onTemplateSaved(position, design, isNew);
    }
}
