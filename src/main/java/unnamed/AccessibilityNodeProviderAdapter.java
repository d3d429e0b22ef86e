/*
 * Forwards the platform accessibility-node-provider calls for virtual views to a delegate. Node
 * creation, focus lookup and actions go to the delegate; extra data and text search do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    public final DismissListener2 delegate;


    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        // Only a null check on the delegate; no extra data is added.
        delegate.getClass();
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null result from getHelper means there is no such virtual view, and the platform
        // receives null.
        ViewBounds helper = delegate.getHelper(virtualViewId);
        if (helper == null)
            return null;
        else
            return helper.info;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int virtualViewId) {
        // Focus lookup uses getFallback and returns its node, or null when there is none.
        ViewBounds utils2 = delegate.getFallback(virtualViewId);
        if (utils2 == null)
            return null;
        else
            return utils2.info;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return delegate.onCommand(virtualViewId, action, arguments);
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Text search returns null for every query.
        delegate.getClass();
        return null;
    }

    public AccessibilityNodeProviderAdapter(DismissListener2 delegate) {
        super();
        this.delegate = delegate;
    }
}
