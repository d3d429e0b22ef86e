/*
 * An SVG element node whose shapeName is "circle", with fill, stroke and transform attributes.
 */
package unnamed;

public final class CircleShape extends SvgConditionalBase {
    public SvgAttribute fill;
    public SvgAttribute stroke;
    public SvgAttribute transform2;

    @Override
    public final String shapeName() {
        return "circle";
    }
}
