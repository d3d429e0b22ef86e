/*
 * For a view, collects one ViewPathEntry per ancestor, from the root down to the view itself. Each
 * entry holds the view id, an identity string and, for a ViewGroup, the tag of a Fragment stored
 * in its view tags. The Fragment class is resolved once in the static initializer and set to null
 * if that fails, which turns the Fragment lookup off.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ViewTreeUtils {
    public static final Class fragmentClass;

    static {
        Class<Fragment> cls;
        try {
            cls = Fragment.class;
        } catch (Exception e) {
            cls = null;
        }
        fragmentClass = cls;
    }

    // Builds the path of entries from the root view down to the given view.
    public static final ArrayList getViewHierarchy(View view) {
        Preconditions.checkNotNull(view, "<this>");
        ArrayList arrayList = new ArrayList();
        View currentView = view;
        // Walks up through getParent while the parent is a View; a parent that is not a View ends
        // the walk after that view's entry.
        while (currentView != null) {
            String identityString = CommonUtils.toIdentityString(currentView);
            Integer viewId = ActivityLookup.findViewId(currentView);
            String str = null;
            if (currentView instanceof ViewGroup) {
                Context context = ((ViewGroup) currentView).getContext();
                Preconditions.checkValueNotNull(context, "context");
                Integer tagKey = ActivityLookup.findTagKey(context);
                // A null tag key means no key was found for this context, so the entry gets no
                // fragment tag.
                if (tagKey != null) {
                    Object tag = currentView.getTag(tagKey.intValue());
                    // A fragment tag is read only when the tag object is a Fragment or a subclass
                    // of it; other tags give null.
                    if (tag == null || fragmentClass == null || !fragmentClass.isInstance(tag)) {
                        str = null;
                    } else {
                        str = ((Fragment) tag).getTag();
                    }
                }
            }
            arrayList.add(new ViewPathEntry(viewId, identityString, str));
            ViewParent parent = currentView.getParent();
            if (parent instanceof View) {
                currentView = (View) parent;
            } else {
                currentView = null;
            }
        }
        // Entries were added child first, so reversing puts the root first; for root, group,
        // button the list ends with button.
        Collections.reverse(arrayList);
        return arrayList;
    }
}
