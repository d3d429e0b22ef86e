/*
 * Saves and restores the bundles of the lazily created handle store under one registry key.
 * restoreState runs once per cycle: it merges the earlier restored bundle with the registry's
 * saved bundle. saveState writes every non-empty handle bundle over that merged state and clears
 * the flag, so the next restoreState reads from the registry again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

public final class SavedStateHandleSaver implements BundleStateProvider {
   public final ObserverOwner registry;
   public final LazyValue handles;
   public boolean restored;
   public Bundle restoredState;

   public SavedStateHandleSaver(ObserverOwner registry, StoreOwner owner) {
      super();
      this.registry = registry;
      this.handles = LangUtils.createLazy(new HandleStoreFactory(owner));
   }

   public final void restoreState() {
      if (!this.restored) {
         Bundle saved = this.registry.takeSavedState("androidx.lifecycle.internal.SavedStateHandlesProvider");
         Bundle merged = new Bundle();
         Bundle previous = this.restoredState;
         if (previous != null) {
            merged.putAll(previous);
         }

         // The registry's bundle goes in second, so its keys override matching keys from the
         // earlier restore.
         if (saved != null) {
            merged.putAll(saved);
         }

         this.restoredState = merged;
         this.restored = true;
         // Forces the lazy handle store to be created
         HandleStore store = (HandleStore)this.handles.getValue();
      }

   }

   @Override
   public final Bundle saveState() {
      Bundle result = new Bundle();
      Bundle previous = this.restoredState;
      if (previous != null) {
         result.putAll(previous);
      }

      Iterator iterator = ((HandleStore)this.handles.getValue()).handleMap.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String key = (String)entry.getKey();
         Bundle state = ((StateHandle)entry.getValue()).stateSaver.saveState();
         // A handle whose state equals Bundle.EMPTY is skipped, so any entry restored earlier
         // under the same key stays in the result.
         if (!LangUtils.areEqual(state, Bundle.EMPTY)) {
            result.putBundle(key, state);
         }
      }

      this.restored = false;
      return result;
   }
}
