/*
 * Deferred resize step for a PlannerEditorFragment's floating view. It subtracts the view's two
 * margins along one axis from total, and writes that value, plus available minus the same margins,
 * into single-element arrays shared with the caller. It then applies the two values as the view's
 * size and mirrors them into the editor's page-fragment frame and the host's touch fields. Modes
 * differ in the margin axis, in whether the results are applied straight or swapped, and in
 * whether the fragment cast is guarded. Nothing happens when floatingView is null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ResizeRunnable implements Runnable {

   // Selects the margin axis and whether the page fragment presence is checked
   public final int mode;
   public final PlannerEditorFragment host;
   /**
    * One-element array owned by the caller; element 0 receives total minus the margins on each
    * run, so the caller can read it afterwards.
    */
   public final float[] heightOut;
   /**
    * Span from which both margins are subtracted.
    */
   public final float total;
   /**
    * One-element array owned by the caller; element 0 receives available minus the same two
    * margins.
    */
   public final float[] widthOut;
   /**
    * Reduced by the same margin sum to give the second dimension.
    */
   public final float available;

   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         PlannerEditorFragment host = this.host;
         View view = host.floatingView;
         if(view != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            float marginStart = (float)params.topMargin;
            float marginEnd = (float)params.bottomMargin;
            // Example: total 1000 with top 40 and bottom 60 gives size 900.
            float size = this.total - marginStart - marginEnd;
            this.heightOut[0] = size;
            // Because total minus size equals the margin sum, remaining is available minus both
            // margins; available 700 with margins 40 and 60 gives 600.
            float remaining = this.available - (this.total - size);
            this.widthOut[0] = remaining;
            // The int casts truncate, so 899.6 becomes 899. Mode 0 applies the values straight:
            // the margin-reduced span becomes the height.
            host.floatingView.getLayoutParams().height = (int)this.heightOut[0];
            host.floatingView.getLayoutParams().width = (int)this.widthOut[0];
            // Changing LayoutParams fields in place does not schedule a layout pass by itself, so
            // requestLayout is needed for the new size to show.
            host.floatingView.requestLayout();
            // Modes 0 to 2 touch the fragment only when one is present; the cast assumes that it
            // is a PageFragment.
            if(host.hasPageFragment()) {
               ((PageFragment)host.getEditorFragment()).frameWidth = (int)this.widthOut[0];
               ((PageFragment)host.getEditorFragment()).frameHeight = (int)this.heightOut[0];
               // The host fields are read back from the fragment, so they match the truncated ints
               // stored there: touchStartY takes the frame height and lastTouchX the frame width.
               host.touchStartY = ((PageFragment)host.getEditorFragment()).frameHeight;
               host.lastTouchX = ((PageFragment)host.getEditorFragment()).frameWidth;
            }
         }
         return;
      }
      case 1: {
         PlannerEditorFragment host = this.host;
         View view = host.floatingView;
         if(view != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            // Left and right margins are used here. Example: total 800 with margins 20 and 30
            // gives 750; available 1200 then gives 1150.
            float marginStart = (float)params.leftMargin;
            float marginEnd = (float)params.rightMargin;
            float size = this.total - marginStart - marginEnd;
            this.heightOut[0] = size;
            float remaining = this.available - (this.total - size);
            this.widthOut[0] = remaining;
            // The results are swapped: the view's width gets heightOut (750 in the example) and
            // its height gets widthOut (1150).
            host.floatingView.getLayoutParams().height = (int)this.widthOut[0];
            host.floatingView.getLayoutParams().width = (int)this.heightOut[0];
            host.floatingView.requestLayout();
            if(host.hasPageFragment()) {
               ((PageFragment)host.getEditorFragment()).frameWidth = (int)this.heightOut[0];
               ((PageFragment)host.getEditorFragment()).frameHeight = (int)this.widthOut[0];
               host.touchStartY = ((PageFragment)host.getEditorFragment()).frameHeight;
               host.lastTouchX = ((PageFragment)host.getEditorFragment()).frameWidth;
            }
         }
         return;
      }
      case 2: {
         // Same computation and swap as mode 1, with the same guarded fragment update.
         PlannerEditorFragment host = this.host;
         View view = host.floatingView;
         if(view != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            float marginStart = (float)params.leftMargin;
            float marginEnd = (float)params.rightMargin;
            float size = this.total - marginStart - marginEnd;
            this.heightOut[0] = size;
            float remaining = this.available - (this.total - size);
            this.widthOut[0] = remaining;
            host.floatingView.getLayoutParams().height = (int)this.widthOut[0];
            host.floatingView.getLayoutParams().width = (int)this.heightOut[0];
            host.floatingView.requestLayout();
            if(host.hasPageFragment()) {
               ((PageFragment)host.getEditorFragment()).frameWidth = (int)this.heightOut[0];
               ((PageFragment)host.getEditorFragment()).frameHeight = (int)this.widthOut[0];
               host.touchStartY = ((PageFragment)host.getEditorFragment()).frameHeight;
               host.lastTouchX = ((PageFragment)host.getEditorFragment()).frameWidth;
            }
         }
         return;
      }
      case 3: {
         // Same as mode 0, but the fragment update has no guard; getEditorFragment must return a
         // PageFragment here, or the cast throws ClassCastException.
         PlannerEditorFragment host = this.host;
         View view = host.floatingView;
         if(view != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            float marginStart = (float)params.topMargin;
            float marginEnd = (float)params.bottomMargin;
            float size = this.total - marginStart - marginEnd;
            this.heightOut[0] = size;
            float remaining = this.available - (this.total - size);
            this.widthOut[0] = remaining;
            host.floatingView.getLayoutParams().height = (int)this.heightOut[0];
            host.floatingView.getLayoutParams().width = (int)this.widthOut[0];
            host.floatingView.requestLayout();
            ((PageFragment)host.getEditorFragment()).frameWidth = (int)this.widthOut[0];
            ((PageFragment)host.getEditorFragment()).frameHeight = (int)this.heightOut[0];
            host.touchStartY = ((PageFragment)host.getEditorFragment()).frameHeight;
            host.lastTouchX = ((PageFragment)host.getEditorFragment()).frameWidth;
         }
         return;
      }
      case 4: {
         // Same as mode 1, but with an unguarded fragment update.
         PlannerEditorFragment host = this.host;
         View view = host.floatingView;
         if(view != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            float marginStart = (float)params.leftMargin;
            float marginEnd = (float)params.rightMargin;
            float size = this.total - marginStart - marginEnd;
            this.heightOut[0] = size;
            float remaining = this.available - (this.total - size);
            this.widthOut[0] = remaining;
            host.floatingView.getLayoutParams().height = (int)this.widthOut[0];
            host.floatingView.getLayoutParams().width = (int)this.heightOut[0];
            host.floatingView.requestLayout();
            ((PageFragment)host.getEditorFragment()).frameWidth = (int)this.heightOut[0];
            ((PageFragment)host.getEditorFragment()).frameHeight = (int)this.widthOut[0];
            host.touchStartY = ((PageFragment)host.getEditorFragment()).frameHeight;
            host.lastTouchX = ((PageFragment)host.getEditorFragment()).frameWidth;
         }
         return;
      }
      default: {
         // Identical to mode 4; every mode outside 0 to 4, negative values included, ends up here.
         PlannerEditorFragment host = this.host;
         View view = host.floatingView;
         if(view != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            float marginStart = (float)params.leftMargin;
            float marginEnd = (float)params.rightMargin;
            float size = this.total - marginStart - marginEnd;
            this.heightOut[0] = size;
            float remaining = this.available - (this.total - size);
            this.widthOut[0] = remaining;
            host.floatingView.getLayoutParams().height = (int)this.widthOut[0];
            host.floatingView.getLayoutParams().width = (int)this.heightOut[0];
            host.floatingView.requestLayout();
            ((PageFragment)host.getEditorFragment()).frameWidth = (int)this.heightOut[0];
            ((PageFragment)host.getEditorFragment()).frameHeight = (int)this.widthOut[0];
            host.touchStartY = ((PageFragment)host.getEditorFragment()).frameHeight;
            host.lastTouchX = ((PageFragment)host.getEditorFragment()).frameWidth;
         }
         return;
      }
      }
   }

   /**
    * The arrays are stored by reference, which is how the computed values reach the caller.
    */
   public ResizeRunnable(PlannerEditorFragment host, float[] heightOut, float total, float[] widthOut, float available, int which) {
      this.mode = which;
      this.heightOut = heightOut;
      this.total = total;
      this.widthOut = widthOut;
      this.available = available;
      this.host = host;
   }
}
