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
}
