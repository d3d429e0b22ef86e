/*
 * An SVG text child of type "textPath". It holds path data, a name and the text style container
 * that getTextStyle returns.
 */
package unnamed;

public final class TextPathElement extends TextElementBase implements TextChild {

    public SvgProperty pathData;

    public String name;
    public TextContainer textStyle;

    @Override
    public final TextContainer getTextStyle() {
        return this.textStyle;
    }

    @Override
    public final String getTypeName() {
        return "textPath";
    }
}
