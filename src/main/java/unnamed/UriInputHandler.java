/*
 * Declares three abstract operations, each taking a Continuation4 and returning Object, for a URI
 * alone, a URI with an input event, or no URI.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

public abstract class UriInputHandler {
    public abstract Object createResult(Continuation4 continuation);

    public abstract Object handleInputUri(Uri uri, InputEvent inputEvent, Continuation4 continuation);

    public abstract Object handleUri(Uri uri, Continuation4 continuation);
}
