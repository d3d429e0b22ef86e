/*
 * LinearSmoothScroller whose mode, fixed at construction, sets its scrolling speed and the way the
 * final offset to a found target view is computed. Modes 0 to 3 hold a LinearLayoutManager and
 * center the target with one of three offset helpers. Mode 4 holds a qu4, takes its offsets from
 * qu4.b, and caps the scrolling time. In every mode, onTargetFound turns the larger axis distance
 * into a deceleration time and updates the action only when that time is positive.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

   // 0-3: linear layout targets with different offset helpers, 4: qu4 target
   public final int mode;
   /**
    * A LinearLayoutManager in modes 0 to 3 and a qu4 in mode 4; onTargetFound casts it according
    * to the mode.
    */
   public final Object target;

   @Override
   public int calculateTimeForScrolling(int dx) {
      switch(this.mode) {
      case 4:
         // Example: a distance whose base time is 250 ms is scrolled in 100 ms, while shorter
         // distances keep their base time.
         return Math.min(100, super.calculateTimeForScrolling(dx));
      default:
         return super.calculateTimeForScrolling(dx);
      }
   }

   @Override
   public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
      float density;
      float millis;
      switch(this.mode) {
      case 0:
         // Modes 0 and 2 use 120, modes 1 and 3 use 70, and all other modes use 100.
         density = (float)metrics.densityDpi;
         millis = 120.0F;
         break;
      case 1:
         density = (float)metrics.densityDpi;
         millis = 70.0F;
         break;
      case 2:
         density = (float)metrics.densityDpi;
         millis = 120.0F;
         break;
      case 3:
         density = (float)metrics.densityDpi;
         millis = 70.0F;
         break;
      default:
         density = (float)metrics.densityDpi;
         millis = 100.0F;
      }

      // Milliseconds per pixel. Example: densityDpi 480 gives 120/480 = 0.25 for mode 0 and 70/480
      // ≈ 0.146 for mode 1, so a 400 px scroll takes about 100 ms or 58 ms.
      return millis / density;
   }

   @Override
   public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
      Object target = this.target;
      DecelerateInterpolator interpolator = this.mDecelerateInterpolator;
      switch(this.mode) {
      case 0: {
         LinearLayoutManager manager = (LinearLayoutManager)target;
         // When manager.canScrollHorizontally() is false, offsets[0] stays 0. The same applies to manager.canScrollVertically() and
         // offsets[1].
         int[] offsets = new int[2];
         if(manager.canScrollHorizontally()) {
            // Mode 0 uses AppInfoUtils' helper with an hl3 built from the manager and 0, for both
            // axes.
            offsets[0] = AppInfoUtils.calculateCenterOffset(manager, targetView, new hl3(manager, 0));
         }

         if(manager.canScrollVertically()) {
            offsets[1] = AppInfoUtils.calculateCenterOffset(manager, targetView, new hl3(manager, 0));
         }

         int dx = offsets[0];
         int dy = offsets[1];
         // Duration is based on the larger of the two axis distances. When it is 0 or less,
         // action.update is never called.
         int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
         if(time > 0) {
            action.update(dx, dy, time, interpolator);
         }
         return;
      }
      case 1: {
         LinearLayoutManager manager = (LinearLayoutManager)target;
         int[] offsets = new int[2];
         if(manager.canScrollHorizontally()) {
            // Modes 1 and 3 share TemplateListFragment's helper and differ only in speed.
            offsets[0] = TemplateListFragment.calculateCenterOffset(manager, targetView, new hl3(manager, 0));
         }

         if(manager.canScrollVertically()) {
            offsets[1] = TemplateListFragment.calculateCenterOffset(manager, targetView, new hl3(manager, 0));
         }

         int dx = offsets[0];
         int dy = offsets[1];
         int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
         if(time > 0) {
            action.update(dx, dy, time, interpolator);
         }
         return;
      }
      case 2: {
         LinearLayoutManager manager = (LinearLayoutManager)target;
         int[] offsets = new int[2];
         if(manager.canScrollHorizontally()) {
            // Mode 2 uses AppUtils2's helper with the same hl3 arguments.
            offsets[0] = AppUtils2.calculateCenterOffset(manager, targetView, new hl3(manager, 0));
         }

         if(manager.canScrollVertically()) {
            offsets[1] = AppUtils2.calculateCenterOffset(manager, targetView, new hl3(manager, 0));
         }

         int dx = offsets[0];
         int dy = offsets[1];
         int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
         if(time > 0) {
            action.update(dx, dy, time, interpolator);
         }
         return;
      }
      case 3: {
         LinearLayoutManager manager = (LinearLayoutManager)target;
         int[] offsets = new int[2];
         if(manager.canScrollHorizontally()) {
            offsets[0] = TemplateListFragment.calculateCenterOffset(manager, targetView, new hl3(manager, 0));
         }

         if(manager.canScrollVertically()) {
            offsets[1] = TemplateListFragment.calculateCenterOffset(manager, targetView, new hl3(manager, 0));
         }

         int dx = offsets[0];
         int dy = offsets[1];
         int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
         if(time > 0) {
            action.update(dx, dy, time, interpolator);
         }
         return;
      }
      default: {
         qu4 snapHelper = (qu4)target;
         // qu4.b receives the layout manager of its field a and must return an array with at least
         // two entries, x first and then y.
         int[] offsets = snapHelper.b(snapHelper.a.getLayoutManager(), targetView);
         int dx = offsets[0];
         int dy = offsets[1];
         int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
         if(time > 0) {
            action.update(dx, dy, time, interpolator);
         }
         return;
      }
      }
   }

   /**
    * Each LinearLayoutManager constructor stores the manager and takes its mode from which; values
    * outside 0 to 3 select the branch that casts the target to qu4.
    */
   public SnapScroller(Fragment fragment, Context context, LinearLayoutManager manager, int which) {
      super(context);
      this.mode = which;
      this.target = manager;
   }

   public SnapScroller(Context context, LinearLayoutManager manager, int which) {
      super(context);
      this.mode = which;
      this.target = manager;
   }

   /**
    * Always mode 4, so the time cap and the speed of 100 per dpi apply.
    */
   public SnapScroller(qu4 o, Context context) {
      super(context);
      this.mode = 4;
      this.target = o;
   }
}
