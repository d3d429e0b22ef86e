/*
 * Saved-state provider with two modes. Mode 0 wraps an AppCompatActivity and saves an empty
 * Bundle. Mode 1 owns an insertion-ordered set of class names and saves a copy of it as a string
 * list under the key classes_to_restore. The mode 1 constructor registers itself by passing itself
 * to registry.c with the key androidx.savedstate.Restarter.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class RestarterStateProvider implements xo5 {

   // 0: activity delegate state, 1: classes to restore
   public final int mode;
   /**
    * Holds the activity in mode 0 and the LinkedHashSet in mode 1; saveState casts it according to
    * the mode.
    */
   public final Object classes;

   @Override
   public final Bundle saveState() {
      switch(this.mode) {
      case 0:
         Bundle state = new Bundle();
         ((AppCompatActivity)this.classes).getDelegate().getClass();
         return state;
      default:
         Bundle bundle = new Bundle();
         bundle.putStringArrayList("classes_to_restore", new ArrayList<>((LinkedHashSet)this.classes));
         return bundle;
      }
   }

   public RestarterStateProvider(AppCompatActivity activity) {
      this.mode = 0;
      this.classes = activity;
   }

   public RestarterStateProvider(yo5 registry) {
      this.mode = 1;
      this.classes = new LinkedHashSet<>();
      registry.c("androidx.savedstate.Restarter", this);
   }
}
