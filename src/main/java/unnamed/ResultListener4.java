package unnamed;

/**
 * Callbacks for reporting results, each carrying a message plus different context.
 */
public interface ResultListener4 {
    void reportFailure(FontItem fontItem, String message);

    void reportMessage(String message);

    void reportDetails(ActivityBase activity, String fontName, String message);

    void reportCode(int requestCode, String fontName, String message);

}
