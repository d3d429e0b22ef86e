package unnamed;

public abstract class ShapeJsonKeys {
    /**
     * JSON key names matched when reading a shape, passed in this order.
     */
    public static final ProgressBarHelper KEYS = ProgressBarHelper.of("nm", "p", "s", "hd", "d");
}
