package unnamed;

import android.content.Context;
import android.view.View;

public abstract class ActionAccessibilityDelegate extends i4 {

   public final p4 action;

   @Override
   public void onInitializeAccessibilityNodeInfo(View host, v4 info) {
      a.onInitializeAccessibilityNodeInfo(host, info.a);
      info.b(this.action);
   }

   /**
    * The action label is read from string resource actionId once, at construction.
    */
   public ActionAccessibilityDelegate(Context context, int actionId) {
      this.action = new p4(16, context.getString(actionId));
   }
}
