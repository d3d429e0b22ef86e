/*
 * Text node with no root, since getTextRoot always returns null. toString passes the text and a
 * closing quote to BundleUtils.appendAndFinish after the prefix TextChild: '.
 */
package unnamed;

public final class TextChildNode extends BaseEditorOption implements TextContentNode {
   public String text;

   @Override
   public final TextRootNode getTextRoot() {
      return null;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("TextChild: '");
      return BundleUtils.append(this.text, "'", builder);
   }
}
