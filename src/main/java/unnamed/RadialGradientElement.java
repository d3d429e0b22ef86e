/*
 * Stores the gradient's geometry as SvgLength fields, each null until assigned, and gives
 * "radialGradient" as its node name.
 */
package unnamed;

/**
 * SVG radialGradient element.
 */
public final class RadialGradientElement extends GradientNode {

    public SvgLength cx;
    public SvgLength cy;
    public SvgLength radius;
    public SvgLength fr;
    public SvgLength fx;
    public SvgLength fy;

    @Override
    public final String getNodeName() {
        return "radialGradient";
    }
}
