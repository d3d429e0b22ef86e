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

}
