/*
 * Element with tag name "svg" that holds its left, top, width and height as SvgProperty fields.
 */
package unnamed;

public final class SvgLayer extends SvgElementBase {
    public SvgProperty heightProperty;
    public SvgProperty leftProperty;
    public SvgProperty topProperty;
    public SvgProperty widthProperty;

    @Override
    public final String getTagName() {
        return "svg";
    }
}
