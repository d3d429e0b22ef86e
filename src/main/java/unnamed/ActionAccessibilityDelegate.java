/*
 * Abstract accessibility delegate that adds one action, with action id 16, to its host view's node
 * info. The constructor builds the action once from a string resource, and each node-info
 * initialization appends it after the default setup.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

public abstract class ActionAccessibilityDelegate extends AccessibilityDelegateCompat {

   public final AccessibilityActionCompat action;

   @Override
   public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      super.onInitializeAccessibilityNodeInfo(host, info);
      info.addAction(this.action);
   }

   public ActionAccessibilityDelegate(Context context, int actionId) {
      this.action = new AccessibilityActionCompat(16, context.getString(actionId));
   }
}
