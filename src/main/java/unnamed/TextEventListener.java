/*
 * Callback for each text shown at a position, plus an end signal.
 */
package unnamed;

public interface TextEventListener
{
    void onTextShown(GifDrawableType textRepresentation, String text, float y, String action, IndexHolder model);

    void onEnd();
}
