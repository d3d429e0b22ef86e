/*
 * SVG text container that accepts only TextChild nodes and rejects any other child with an
 * XmlParseException.
 */
package unnamed;

public abstract class TextContentElement extends SvgContainer {
    @Override
    public final void addChild(SvgNode child) throws XmlParseException {
        if (child instanceof TextChild) {
            children.add(child);
            return;
        }
        throw new XmlParseException("Text content elements cannot contain " + child + " elements.");
    }
}
