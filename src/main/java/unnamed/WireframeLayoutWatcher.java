/*
 * Tracks a vertical strip of the screen by comparing two transparent, 1px-wide overlay windows, a
 * reference view and an observer view, which are added with different window flags. Both views
 * report their own layout changes to this watcher. When both have a height and the observer is
 * shorter, the watcher takes the strip between the observer's bottom and the reference's bottom;
 * otherwise the strip is null. The result is stored in the shared ObscuredAreaState, and a
 * VisibilityEvent goes out only when the stored value changes. The views get no layout until
 * addOverlayViews attaches them.
 */
package unnamed;

import com.planner.journal.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class WireframeLayoutWatcher implements View.OnLayoutChangeListener {
   public final ObscuredAreaState state;
   public final FrameLayout referenceView;
   public final FrameLayout observerView;

   public WireframeLayoutWatcher(ObscuredAreaState state, Activity activity) {
      // Both views get their own id, the same three invisible-* tags set to true, this watcher as
      // layout listener, and alpha 0.
      this.state = state;
      this.referenceView = new FrameLayout(activity);
      this.observerView = new FrameLayout(activity);
      this.referenceView.setId(R.id.sl_reference_view);
      this.referenceView.setTag(R.id.sl_tag_invisible_wireframe, true);
      this.referenceView.setTag(R.id.sl_tag_invisible_screenshot, true);
      this.referenceView.setTag(R.id.sl_tag_invisible_interactions, true);
      this.observerView.setId(R.id.sl_observer_view);
      this.observerView.setTag(R.id.sl_tag_invisible_wireframe, true);
      this.observerView.setTag(R.id.sl_tag_invisible_screenshot, true);
      this.observerView.setTag(R.id.sl_tag_invisible_interactions, true);
      this.referenceView.addOnLayoutChangeListener(this);
      this.observerView.addOnLayoutChangeListener(this);
      this.referenceView.setAlpha(0.0F);
      this.observerView.setAlpha(0.0F);
   }

   // Adds two 1px wide, full-height windows at the top right and top left edges
   public final void addOverlayViews() {
      // The two parameter sets differ only in gravity and in the flags value: 131128 here, 56 for
      // the reference.
      WindowManager.LayoutParams observerParams = new WindowManager.LayoutParams(1, -1, 2, 131128, -2);
      observerParams.gravity = 53;
      View view = this.observerView;
      Context context = view.getContext();
      Preconditions.checkNotNullExpressionValue(context, "view.context");
      // Each view is added through the window manager of its own context, which is the activity
      // passed to the constructor.
      CommonUtils.getWindowManager(context).addView(view, observerParams);
      WindowManager.LayoutParams refParams = new WindowManager.LayoutParams(1, -1, 2, 56, -2);
      refParams.gravity = 51;
      View refView = this.referenceView;
      Context refContext = refView.getContext();
      Preconditions.checkNotNullExpressionValue(refContext, "view.context");
      CommonUtils.getWindowManager(refContext).addView(refView, refParams);
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      ObscuredAreaState currentState = this.state;
      int[] location = currentState.locationBuffer;
      Preconditions.checkNotNullParameter(view, "view");
      // Both views are read no matter which one changed. A zero height on either, such as before
      // its first layout, skips the update.
      int referenceHeight = this.referenceView.getHeight();
      int observerHeight = this.observerView.getHeight();
      if (referenceHeight != 0 && observerHeight != 0) {
         Rect obscured;
         // Only a shorter observer yields a strip; an equal or taller one gives null.
         if (observerHeight < referenceHeight) {
            // Area between the bottom of the observer view and the bottom of the reference view
            this.observerView.getLocationOnScreen(location);
            int obscuredTop = location[1] + this.observerView.getBottom();
            int obscuredRight = location[0] + this.observerView.getRight();
            int obscuredBottom = location[1] + this.referenceView.getBottom();
            // Example: observer on screen at (0, 0) with bottom 1500 and right 1, and reference
            // bottom 2000, gives Rect(0, 1500, 1, 2000).
            obscured = new Rect(0, obscuredTop, obscuredRight, obscuredBottom);
         } else {
            obscured = null;
         }

         // Repeated layouts that produce the same strip send nothing; a change to or from null
         // does count as a change.
         if (!Preconditions.areEqual(obscured, currentState.obscuredRect)) {
            currentState.obscuredRect = obscured;
            // Each event carries AnalyticsHelper's current id and the wall-clock time in
            // milliseconds.
            int id = AnalyticsHelper.currentId();
            long currentTimeMillis = System.currentTimeMillis();
            EventBus.dispatch(new VisibilityEvent(id, currentTimeMillis, obscured), null);
         }
      }

   }
}
