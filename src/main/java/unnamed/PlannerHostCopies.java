package unnamed;

/**
 * PlannerHost's copy of the session-replay view registry's attach notification
 * (notifyViewListeners), which R8 had merged into it. Moved here unchanged: nothing in the app
 * calls it and the library is not served, so this class stays out of the build.
 */
public final class PlannerHostCopies {
    public void notifyViewListeners(Object o) {
        View view = (View) o;
        // A null view is ignored.
        if (view == null) return;

        dispatchToListeners(view, ViewAttachedAction.INSTANCE);
    }

}
