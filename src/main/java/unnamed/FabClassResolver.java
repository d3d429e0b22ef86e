/*
 * Looks up the Material FloatingActionButton class at construction and keeps it, or keeps null
 * when the class cannot be loaded at run time.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabClassResolver extends ClassResolver {
   public final Class fabClass;

   public FabClassResolver() {
      Class resolved;
      // Falls back to null when the Material library is not available
      try {
         int sizeMini = FloatingActionButton.SIZE_MINI;
         resolved = FloatingActionButton.class;
      } catch (Exception | NoClassDefFoundError e) {
         resolved = null;
      }

      this.fabClass = resolved;
   }

   @Override
   public final Class getType() {
      // May be null, so callers must check the result before using it as a class.
      return this.fabClass;
   }
}
