/*
 * Accessibility node provider that hands every request to a VirtualViewHelper: node creation,
 * focus lookup and actions.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public final class ViewAccessHelper extends AccessibilityNodeProviderCompat {
    public final VirtualViewHelper hostView;

    public ViewAccessHelper(VirtualViewHelper helper) {
        this.hostView = helper;
    }

    @Override
    public final NodeInfoWrapper createAccessibilityNodeInfo(int virtualViewId) {
        // AccessibilityNodeInfo.obtain copies the helper's node, so the returned wrapper holds its
        // own instance.
        return new NodeInfoWrapper(AccessibilityNodeInfo.obtain(this.hostView.obtainAccessibilityNodeInfo(virtualViewId).node));
    }

    @Override
    public final NodeInfoWrapper findFocus(int i) {
        VirtualViewHelper virtualViewHelper = this.hostView;
        // Focus type 2 is FOCUS_ACCESSIBILITY; any other value reads keyboard focus, and
        // Integer.MIN_VALUE marks no focused virtual view, giving null.
        int focusedVirtualViewId = i == 2 ? virtualViewHelper.mAccessibilityFocusedVirtualViewId : virtualViewHelper.mKeyboardFocusedVirtualViewId;
        if (focusedVirtualViewId == Integer.MIN_VALUE) {
            return null;
        }
        return createAccessibilityNodeInfo(focusedVirtualViewId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.hostView.performAction(virtualViewId, action, arguments);
    }
}
