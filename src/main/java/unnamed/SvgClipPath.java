/*
 * An SVG shape whose element name is "clipPath".
 */
package unnamed;

public final class SvgClipPath extends SvgShape implements SvgElement {
    public Boolean cachedFlag;

    @Override
    public final String getElementName() {
        return "clipPath";
    }
}
