package unnamed;

import android.content.Context;

/**
 * State of the category-list request: the context it was made with, the one callback told of
 * its result and whether a request is still running, so that no second one starts meanwhile.
 * {@link CategoryListResponseListener} stores the name-to-catalog-id map and reports here.
 */
public class CategoryRepository {
    /** Told of the outcome of the running request; may be null. */
    public static CategoryCallback callback;
    /** True from the start of a request until its listener has run. */
    public static boolean isRequestRunning;
    public Context context;

    public CategoryRepository(Context context) {
        this.context = context;
    }
}
