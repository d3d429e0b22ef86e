package unnamed;

/**
 * The planner list's observer of the main screen's shared view model (PlannerListFragment observes
 * refreshEvent with kind 0, syncEvent with 1 and designEvent with 2): DesignSelectionObserver under
 * the name the list uses, whose types 0 (a reminder: open its design), 1 (a reminder whose design is
 * fetched, with the pending selection reset) and the rest (a design payload) are those three kinds.
 */
public final class HomeEventObserver extends DesignSelectionObserver {
    public HomeEventObserver(PlannerListFragment fragment, int type) {
        super(fragment, type);
    }
}
