package unnamed;

public abstract class JsonNames {
    /**
     * The four accepted key names, created once when the class loads.
     */
    public static final ProgressBarHelper names = ProgressBarHelper.of("nm", "ind", "ks", "hd");
}
