package unnamed;

/**
 * The app's EventDispatcher. What the first commit held under this name is a copy of the
 * data-transport library's internal event sender (TransportImpl), which no app code calls; it stands
 * unchanged in EventDispatcherCopies, which stays on left-out.txt.
 */
public final class EventDispatcher implements com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener,
        com.google.android.gms.tasks.OnSuccessListener<Object>, LoadCallback4 {
    /** The kind the caller built it for (8: the main screen's bottom bar). */
    public int kind;

    public EventDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 8, the main screen's bottom bar: tapping the tab already shown leaves it as it is (the
     * bar would otherwise hand the tap to the selection listener again).
     */
    @Override
    public void onNavigationItemReselected(android.view.MenuItem item) {
    }

    /**
     * Kind 5, the success listener of the in-app review flow the rating prompt launches (beside
     * ReviewFlowCompleteListener and InsetsControllerHelper of the same kind): the review API
     * doesn't tell whether the user left a review, so a finished flow needs no action.
     */
    @Override
    public void onSuccess(Object result) {
    }

    /**
     * Kind 0, the font manager's hidden-font list (FontConfigManager.initialize reads the bundled
     * ob_font_hide_json.json): its text is kept for the session where the text panel's font list
     * reads it (FontConfigManager.pendingJson, FontListFragment.loadFontFamilies).
     */
    @Override
    public void onSuccess(String content) {
        if (this.kind == 0) {
            FontConfigManager.getInstance().pendingJson = content;
        }
    }

    /** Kind 0: an unreadable hidden-font list is only printed; the session keeps none. */
    @Override
    public void onError(Exception e) {
        if (this.kind == 0 && e != null) {
            e.printStackTrace();
        }
    }
}
