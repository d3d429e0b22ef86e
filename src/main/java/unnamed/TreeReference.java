/*
 * A child element named "tref" that holds text content and keeps a reference to its parent
 * element.
 */
package unnamed;

public final class TreeReference extends TextContentElement implements ChildElement {
   public String tagName;
   public ParentElement parent;

   @Override
   public final ParentElement getParent() {
      return this.parent;
   }

   @Override
   public final String getElementName() {
      return "tref";
   }
}
