/*
 * Provides the Toolbar class object through getTargetClass, or null if loading that class fails at
 * construction, so callers must handle a null target.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarClassProvider extends ViewGroupClassHolder {
   public final Class toolbarClass;

   public ToolbarClassProvider() {
      Class toolbarClass;
      try {
         toolbarClass = Toolbar.class;
         // Reads the class object so the class gets loaded here.
         int probe = Toolbar.class.getModifiers();
      } catch (Exception | LinkageError e) {
         // A missing or unlinkable Toolbar class lands here instead of failing construction.
         toolbarClass = null;
      }

      this.toolbarClass = toolbarClass;
   }

   @Override
   public final Class getTargetClass() {
      return this.toolbarClass;
   }
}
