/*
 * SVG tspan element whose style field is returned unchanged by getStyle.
 */
package unnamed;

public final class SvgTspan extends SvgElementBase implements SvgStyleable {
    public SvgStyle style;

    @Override
    public final SvgStyle getStyle() {
        return this.style;
    }

    @Override
    public final String getTagName() {
        return "tspan";
    }
}
