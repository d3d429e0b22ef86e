package unnamed;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Moves pages of the planner edited in {@link PW_YourPlannerEditActivity} and keeps its
 * adapter and planner data in sync.
 */
public final class PageReorderHelper {

    public final PW_YourPlannerEditActivity activity;

    /**
     * @param activity the host activity that owns the page-reorder state
     */
    public PageReorderHelper(final PW_YourPlannerEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves the page at {@code fromPosition} to {@code toPosition}. Works on the activity's page
     * data list when it is non-empty and an adapter is set, otherwise on its JSON list objects.
     */
    public void movePage(final int fromPosition, final int toPosition) {
        // Both lists are read once. pageDataList takes precedence whenever it is non-empty and an
        // adapter exists.
        final ArrayList jsonListUpperObjs = activity.jsonList;
        final ArrayList jsonLists = activity.pageDataList;

        if (jsonLists != null && !jsonLists.isEmpty() && activity.adapter != null) {
            // Only upper bounds are checked. Out-of-range positions change nothing, but a negative
            // position makes Collections.swap throw IndexOutOfBoundsException.
            if (fromPosition < jsonLists.size() && toPosition < jsonLists.size()) {
                // Shift the page one position at a time to its new place
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(jsonLists, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(jsonLists, i, i - 1);
                    }
                }

                // Ensure Adapter is notified
                activity.adapter.notifyItemMoved(fromPosition, toPosition);
                activity.adapter.notifyItemChanged(fromPosition);
                activity.adapter.notifyItemChanged(toPosition);

                // The list and the sync flag 2 are stored only when plannerData exists, but both
                // callbacks below run even with null.
                if (activity.design != null) activity.design.setPageDataArrayList(jsonLists);
                if (activity.design != null) activity.design.setSyncFailed(2);
                activity.updateDesignInDb(activity.design);
                activity.syncDesignChanges(activity.design);
                // Returning here keeps the JSON-object branch from also running. That branch is
                // reached only when pageDataList is null or empty, or there is no adapter.
                return;
            }
        } else if (jsonListUpperObjs != null && !jsonListUpperObjs.isEmpty() && activity.adapter != null) {
            // This is the same move rule, applied to the JSON list objects instead of the page
            // data.
            if (fromPosition < jsonListUpperObjs.size() && toPosition < jsonListUpperObjs.size()) {
                // Shift the page one position at a time to its new place
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(jsonListUpperObjs, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(jsonListUpperObjs, i, i - 1);
                    }
                }

                // Ensure Adapter is notified
                activity.adapter.notifyItemMoved(fromPosition, toPosition);
                activity.adapter.notifyItemChanged(fromPosition);
                activity.adapter.notifyItemChanged(toPosition);

                // This branch stores through setJsonListObjArrayList and reports through
                // onJsonListReordered instead.
                if (activity.design != null) activity.design.setJsonListObjArrayList(jsonListUpperObjs);
                if (activity.design != null) activity.design.setSyncFailed(2);
                activity.updateDesignInDb(activity.design);
                activity.syncDesignChanges(activity.design);
            }
        }

    }
}
