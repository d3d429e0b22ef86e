/*
 * Pairs an activity contract with the handler for its result; both pass through
 * NullChecks.requireParam before being stored.
 */
package unnamed;

public final class ActivityResultRequest {
    public final ActivityResultHandler callback;
    public final ActivityContract contract;

    public ActivityResultRequest(ActivityContract contract, ActivityResultHandler callback) {
        NullChecks.requireParam(callback, "callback");
        NullChecks.requireParam(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}
