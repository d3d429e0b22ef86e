package unnamed;

/**
 * A two-component scale value of a lottie transform (x and y factors), interpolated between
 * keyframes; a new one is 1, 1, i.e. unscaled.
 */
public final class PointFHolder {
    public float x;
    public float y;

    public PointFHolder() {
        this.x = 1.0f;
        this.y = 1.0f;
    }
}
