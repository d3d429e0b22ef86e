package unnamed;

/**
 * One home-screen widget offered in the "add widget" pager: its size title ("4 X 2"), preview
 * drawable, the AppWidgetProvider to pin, and the preview card size in dp.
 */
public final class WidgetPreviewItem {
    public final String title;
    public final int previewRes;
    public final int placeholderRes;
    public final Class providerClass;
    /** The same provider class, under the name the widget sheet's add button reads. */
    public final Class widgetClass;
    public final int widthDp;
    public final int heightDp;

    public WidgetPreviewItem(String title, int previewRes, Class providerClass, int widthDp, int heightDp) {
        this.title = title;
        this.previewRes = previewRes;
        this.placeholderRes = previewRes;
        this.providerClass = providerClass;
        this.widgetClass = providerClass;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
