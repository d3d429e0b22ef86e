package unnamed;

/**
 * RemoteConfigHolder's copy of the session-replay view registry's attach notification
 * (notifyViewAttached), which R8 had merged into it. Moved here unchanged: nothing in the app
 * calls it and the library is not served, so this class stays out of the build.
 */
public final class RemoteConfigHolderCopies {
    public final void notifyViewAttached(Object obj) {
        View view = (View) obj;
        // A null view is ignored.
        if (view != null) {
            dispatchToListeners(view, ViewCallbacks.ATTACH);
        }
    }

}
