/*
 * Builds the chain of views from the root down to a given view by walking getParent upward from
 * that view. For each view it records a ViewInfo with its stored id, the fragment tag BaseFragment
 * finds for it and, for view groups only, the tag of a Fragment kept on the view under a key taken
 * from its context. The list is reversed at the end, so a button in a layout in a frame comes back
 * as frame, layout, button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ViewPathCollector {
    public static final Class FRAGMENT_CLASS;

    static {
        Class<Fragment> fragmentClass = null;
        try { fragmentClass = Fragment.class; } catch (Exception e) { }
        FRAGMENT_CLASS = fragmentClass;
    }

    public static final ArrayList collectViewPath(View receiver) {
        Preconditions2.checkNotNullParameter(receiver, "<this>");
        ArrayList<ViewInfo> list = new ArrayList<ViewInfo>();
        Object viewOrGroup = receiver;
        while (viewOrGroup != null) {
            View recordView = (View) viewOrGroup;
            String fragmentTag = BaseFragment.findFragmentTag(recordView);
            Integer viewStoredId = ViewIdentity.getId(recordView);
            Object owningFragmentTag;
            // Plain views never get an owning fragment tag; only a ViewGroup is checked.
            if (viewOrGroup instanceof ViewGroup) {
                Context recordViewContext = ((View) viewOrGroup).getContext();
                Preconditions2.checkNotNullExpressionValue(recordViewContext, "context");
                Integer fragmentTagKey = ViewIdentity.getTagKey(recordViewContext);
                if (fragmentTagKey == null) {
                    owningFragmentTag = null;
                } else {
                    int tagId = fragmentTagKey;
                    Object tagObj = ((View)viewOrGroup).getTag(tagId);
                    if (tagObj== null) {
                        owningFragmentTag = null;
                    } else if (FRAGMENT_CLASS == null || !FRAGMENT_CLASS.isInstance(tagObj)) {
                        owningFragmentTag = null;
                    } else {
                        Object fragment = tagObj;
                        owningFragmentTag = ((Fragment) fragment).getTag();
                    }
                }
            } else {
                owningFragmentTag = null;
            }
            list.add(new ViewInfo(viewStoredId, fragmentTag, (String)owningFragmentTag));
            ViewParent parent = recordView.getParent();
            // The walk ends at the first parent that is not a View, such as the object at the top
            // of the window's hierarchy.
            View parentView = (parent instanceof View) ? (View) parent : null;
            viewOrGroup = parentView;
        }
        Collections.reverse(list);
        return list;
    }
}
