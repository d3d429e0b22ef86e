/*
 * An SVG node holding plain text; toString wraps the text in quotes, and getStyle always returns
 * null, so the node carries no style.
 */
package unnamed;

public final class TextChild extends SvgNode implements TextNodeContainer {
    public String text;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TextChild: '");
        stringBuilder.append(this.text);
        stringBuilder.append("'");
        return stringBuilder.toString();
    }

    @Override
    public final TextNodeStyle getStyle() {
        return null;
    }
}
