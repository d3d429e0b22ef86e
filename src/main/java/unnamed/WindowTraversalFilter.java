/*
 * Filter that names FitWindowsLinearLayout as its target view class and tells the caller to
 * traverse every view it is asked about. If that class cannot be loaded when the filter is built,
 * the target becomes null.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.FitWindowsLinearLayout;

public final class WindowTraversalFilter extends m97 {
   public final Class targetClass;

   public WindowTraversalFilter() {
      Class viewClass;
      try {
         viewClass = FitWindowsLinearLayout.class;
         // touching the class object fails when the class is not usable at runtime
         int probe = FitWindowsLinearLayout.class.getModifiers();
      } catch (Exception | LinkageError e) {
         // LinkageError is caught along with Exception, so a class that is missing or fails to
         // load leaves the target null instead of throwing.
         viewClass = null;
      }

      this.targetClass = viewClass;
   }
   @Override
    public final zq6 d(View view) {
        // Returns the same answer for every view; the view is never inspected.
        return  zq6.TRAVERSE;
    }
    @Override
    public final Class f() {
        return this.targetClass;
    }



}
