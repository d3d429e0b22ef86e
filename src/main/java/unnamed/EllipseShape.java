/*
 * Ellipse node with four length fields; its node name is always "ellipse".
 */
package unnamed;

public final class EllipseShape extends SvgConditionalBase {
    public SvgLength cx;
    public SvgLength cy;
    public SvgLength rx;
    public SvgLength ry;

    @Override
    public final String getNodeName() {
        return "ellipse";
    }
}
