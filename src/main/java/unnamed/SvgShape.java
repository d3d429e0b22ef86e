package unnamed;

public final class SvgShape extends SvgElementBase {
    public SvgAttribute fill;
    public SvgAttribute clipPath;
    public SvgAttribute stroke;
    public SvgAttribute transform;

    @Override
    public final String shapeName() {
        return "svg";
    }

    /** The root's viewBox, or null when the document gives none (read when sizing and rendering). */
    public FloatRect viewBox;

    /** The root's preserveAspectRatio, used with the viewBox when rendering. */
    public PreserveAspectRatio aspectRatio;
}
