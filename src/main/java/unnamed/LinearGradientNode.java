/*
 * Marks a gradient node as an SVG linearGradient element and adds four length fields.
 */
package unnamed;

public final class LinearGradientNode extends GradientNode {
    public SvgLength stopFirst;
    public SvgLength stopFourth;
    public SvgLength stopSecond;
    public SvgLength stopThird;

    @Override
    public final String getTagName() {
        return "linearGradient";
    }
}
