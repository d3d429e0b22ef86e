/*
 * Adapts a NodeProviderDelegate to the platform AccessibilityNodeProvider. Node lookups go to the
 * delegate and unwrap the NodeInfoWrapper it returns, and actions are forwarded unchanged. A null
 * wrapper from the delegate becomes a null node for the framework.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityProviderAdapter extends AccessibilityNodeProvider {
    public final NodeProviderDelegate delegate;

    public AccessibilityProviderAdapter(NodeProviderDelegate nodeProviderDelegate) {
        this.delegate = nodeProviderDelegate;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        NodeInfoWrapper createAccessibilityNodeInfo = this.delegate.createAccessibilityNodeInfo(i);
        if (createAccessibilityNodeInfo == null) {
            return null;
        }
        return createAccessibilityNodeInfo.info;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        NodeInfoWrapper findFocus = this.delegate.findFocus(i);
        if (findFocus == null) {
            return null;
        }
        return findFocus.info;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.delegate.performAction(i, i2, bundle);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        // This only dereferences the delegate, so a null delegate throws here. No extra data is
        // ever added to the node.
        this.delegate.getClass();
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // After the same delegate check, text search returns null, so the framework gets no
        // matches from this provider.
        this.delegate.getClass();
        return null;
    }
}
