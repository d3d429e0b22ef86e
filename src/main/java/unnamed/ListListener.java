package unnamed;

/**
 * Receives a loaded planner (a multi-page list) from a download or database read. CallbackAdapter
 * implements it and opens the first page.
 */
public interface ListListener {
    void onListLoaded(MultiPageJsonList jsonList);
}
