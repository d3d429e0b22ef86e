/*
 * SVG use element: a group carrying a referenced href plus position and size lengths.
 */
package unnamed;

public final class UseElement extends VectorGroup {
    public String href;
    public SvgLength width;
    public SvgLength height;
    public SvgLength x;
    public SvgLength y;

    @Override
    public final String getElementName() {
        return "use";
    }
}
