package unnamed;

/**
 * Told how a template's load ended after an error: retry the load, or carry on with an updated
 * design list or a chosen page (TemplateFragment). A listener overrides what it handles, as with
 * OnLoadMoreListener.
 */
public interface ErrorListener3 {
    default void onListUpdated(MultiPageJsonList updatedList) {
    }

    default void onRetry() {
    }

    default void onTemplateChosen(PageTemplate pageTemplate) {
    }
}
