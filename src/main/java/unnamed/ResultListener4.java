package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Callbacks for reporting results, each carrying a message plus different context.
 */
public interface ResultListener4 {
    void reportFailure(FontItem fontItem, String message);

    void reportMessage(String message);

    void reportDetails(AppCompatActivity activity, String fontName, String message);

    void reportCode(int requestCode, String fontName, String message);

    /**
     * The custom-font tab's pro button (ObFontCustomFragment.onAddFontRequested passes "" and ""):
     * the purchase sheet reportDetails opens, which empty url and message open as the custom-fonts
     * source.
     */
    default void launchPurchase(BaseActivity activity, String url, String message) {
        reportDetails(activity, url, message);
    }
}
