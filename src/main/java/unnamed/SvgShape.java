package unnamed;

public final class SvgShape extends SvgElementBase {
    public Length fill;
    public Length clipPath;
    public Length stroke;
    public Length transform;

    @Override
    public final String shapeName() {
        return "svg";
    }

    /** The root's viewBox, or null when the document gives none (read when sizing and rendering). */
    public FloatRect viewBox;

    /** The root's preserveAspectRatio, used with the viewBox when rendering. */
    public PreserveAspectRatio aspectRatio;
}
