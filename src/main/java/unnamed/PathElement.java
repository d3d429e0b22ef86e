/*
 * An SVG node that reports kind "path" and holds a ParseReader source.
 */
package unnamed;

public final class PathElement extends SvgConditionalBase {
    public ParseReader source;

    @Override
    public final String getKind() {
        return "path";
    }
}
