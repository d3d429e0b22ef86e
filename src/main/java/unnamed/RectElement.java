/*
 * SVG rect element holding its position, size and corner radii as lengths.
 */
package unnamed;

public final class RectElement extends SvgConditionalBase {
    public SvgLength width;
    public SvgLength height;
    public SvgLength rx;
    public SvgLength ry;
    public SvgLength x;
    public SvgLength y;

    @Override
    public final String getElementName() {
        return "rect";
    }
}
