/*
 * Contract for adding and removing trim-memory callbacks given as AndroidX Consumer instances.
 */
package unnamed;

import androidx.core.util.Consumer;

public interface TrimMemoryListenerRegistry {
   void addOnTrimMemoryListener(Consumer listener);

   void removeOnTrimMemoryListener(Consumer listener);
}
