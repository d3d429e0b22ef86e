package unnamed;

/**
 * A planner-list sync that may need an account switch first (ActionDispatcher2.loadResources and
 * CallbackHolder kind 11): the account's user uuid, and the design id and options the design fetch
 * is then run with (PlannerListFragment.fetchDesigns).
 */
public final class AccountSyncRequest {
    public String userUuid;
    public String designId;
    public String options;
}
