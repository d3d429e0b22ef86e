/*
 * Name-tree node whose kind flag decides both how child nodes are built and how a leaf value
 * becomes a result. Any nonzero kind yields kind-1 children and wraps the value, which must then
 * be an ActivityRef, in a DictionaryResource. Kind 0 yields kind-0 children and parses the value
 * with ResourceParser, taking a dictionary's FilterType.RESOURCE_KEY entry first.
 */
package unnamed;

import java.io.IOException;

public final class TypedFactory2 extends NameTreeNode {
   public final int kind;

   public TypedFactory2(ActivityRef dictionary, int kind) {
      super(dictionary);
      this.kind = kind;
   }

   @Override
   public final NameTreeNode createChild(ActivityRef dictionary) {
      int kind = this.kind;
      Object child;
      if (kind != 0) {
         child = new TypedFactory2(dictionary, 1);
      } else {
         child = new TypedFactory2(dictionary, 0);
      }

      return (NameTreeNode)child;
   }

   @Override
   public final ResultProvider resolve(AbstractParser base) throws IOException {
      int kind = this.kind;
      Object result;
      if (kind != 0) {
         result = new DictionaryResource((ActivityRef)base);
      } else {
         if (base instanceof ActivityRef) {
            base = ((ActivityRef)base).getItem(FilterType.RESOURCE_KEY);
         }

         result = (FitModeLayers)ResourceParser.parse(base);
      }

      return (ResultProvider)result;
   }
}
