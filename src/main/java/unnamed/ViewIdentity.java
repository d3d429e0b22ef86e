package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Names views for the screen recorder, so the same view keeps the same id from frame to frame:
 * a label the app put on the view, else the id's resource name, else its class and identity;
 * views that share an id under one parent are told apart by their position.
 */
public final class ViewIdentity {

    private ViewIdentity() {
    }

    /** The view's id, or null when it has none. */
    public static Integer getId(View view) {
        int id = view.getId();
        return id != View.NO_ID ? Integer.valueOf(id) : null;
    }

    /** The label the app set on the view as a String tag, or null. */
    public static String getCustomId(View view) {
        Object tag = view.getTag();
        return tag instanceof String ? (String) tag : null;
    }

    /** The resource name of the view's id, else its class name and identity hash. */
    public static String getDefaultId(View view) {
        int id = view.getId();
        if (id != View.NO_ID && (id >>> 24) != 0) {
            try {
                return view.getResources().getResourceEntryName(id);
            } catch (Resources.NotFoundException ignored) {
                // a generated id has no name: fall back to the class
            }
        }
        return view.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(view));
    }

    /** The view's position among earlier siblings with the same id, or null when it is the first. */
    public static Integer getDuplicateIndex(View view) {
        int id = view.getId();
        ViewParent parent = view.getParent();
        if (id == View.NO_ID || !(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child == view) {
                break;
            }
            if (child.getId() == id) {
                index++;
            }
        }
        return index > 0 ? Integer.valueOf(index) : null;
    }

    /** The id of the view tag under which a fragment container keeps its fragment, or null. */
    public static Integer getTagKey(Context context) {
        int key = context.getResources().getIdentifier("fragment_container_view_tag", "id", context.getPackageName());
        return key != 0 ? Integer.valueOf(key) : null;
    }
}
