package unnamed;

/** One row of a feature list: an icon drawable, a title and a one-line description. */
public final class FeatureItem {
    public final int iconRes;
    public final String title;
    public final String description;

    public FeatureItem(int iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }
}
