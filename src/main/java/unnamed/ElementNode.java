/*
 * Immutable value that identifies a view skeleton node, optionally with its list position and
 * fragment tag. Equality and hash cover all three fields, and the last two may be null.
 */
package unnamed;

public final class ElementNode {
   public final ViewSkeletonNode view;
   public final Integer positionInList;
   public final String fragmentTag;

   public ElementNode(ViewSkeletonNode viewSkeletonNode, Integer num, String str) {
      // `view` is required and a null value is rejected here, while position and tag may be
      // absent.
      KotlinIntrinsics.checkNotNullParameter(viewSkeletonNode, "view");
      this.view = viewSkeletonNode;
      this.positionInList = num;
      this.fragmentTag = str;
   }

   @Override
   public final boolean equals(Object object) {
      if(this == object) {
         return true;
      } else if(!(object instanceof ElementNode)) {
         return false;
      } else {
         ElementNode other = (ElementNode)object;
         if(!KotlinIntrinsics.areEqual(this.view, other.view)) {
            return false;
         } else if(!KotlinIntrinsics.areEqual(this.positionInList, other.positionInList)) {
            return false;
         } else {
            return KotlinIntrinsics.areEqual(this.fragmentTag, other.fragmentTag);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier combination in which a null position or tag contributes 0,
      // consistent with `equals` treating two nulls as equal.
      int viewHash = this.view.hashCode();
      Integer position = this.positionInList;
      int tagHash = 0;
      int positionHash;
      if(position == null) {
         positionHash = 0;
      } else {
         positionHash = position.hashCode();
      }

      String tag = this.fragmentTag;
      if(tag != null) {
         tagHash = tag.hashCode();
      }

      return (viewHash * 31 + positionHash) * 31 + tagHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ElementNode(view=");
      builder.append(this.view);
      builder.append(", positionInList=");
      builder.append(this.positionInList);
      builder.append(", fragmentTag=");
      return StringUtils2.appendAndClose(builder, this.fragmentTag, ')');
   }
}
