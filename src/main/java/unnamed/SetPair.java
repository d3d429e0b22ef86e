/*
 * Pairs a ComponentDefinition with two HashSets, seenSet and pendingSet, both created empty in the
 * constructor.
 */
package unnamed;

import java.util.HashSet;

public final class SetPair {
   public final HashSet seenSet;
   public final HashSet pendingSet;
   public final ComponentDefinition owner;


   public SetPair(ComponentDefinition owner) {
      this.owner = owner;
      this.seenSet = new HashSet();
      this.pendingSet = new HashSet();
   }
}
