/*
 * Indexes factories by type; for duplicate types, the later entry in the set's iteration order
 * wins.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class KeyValueMap {
  public final HashMap lookup = new HashMap();
  
  public KeyValueMap(Set keyValues) {
    for (Object keyValue : keyValues) {
      TypeFactoryPair tokens = (TypeFactoryPair) keyValue;
      lookup.put(tokens.type, tokens.factory);
    }
  }
}
