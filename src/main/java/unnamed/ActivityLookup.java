package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Lookups the view-tree recorder makes on a view: the activity it is shown in, its id, and the
 * tag key under which the fragment library keeps a fragment on its container view.
 */
public final class ActivityLookup {
    private ActivityLookup() {
    }

    /** The activity whose window holds the view, unwrapping context wrappers; null if none. */
    public static Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The view's id, or null when it has none. */
    public static Integer findViewId(View view) {
        int id = view.getId();
        return id == View.NO_ID ? null : id;
    }

    /** The id of the fragment library's fragment tag in the app's resources, or null if absent. */
    public static Integer findTagKey(Context context) {
        int id = context.getResources().getIdentifier("fragment_container_view_tag", "id", context.getPackageName());
        return id == 0 ? null : id;
    }
}
