/*
 * Wraps View's receive-content API and converts between ContentInfoCompat and the platform
 * ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

public abstract class ReceiveContentHelper {
    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        ContentInfo contentInfo = payload.toContentInfo();
        Objects.requireNonNull(contentInfo);
        ContentInfo receivedInfo = view.performReceiveContent(contentInfo);
        // performReceiveContent returns what the view did not consume. Null means all of it was
        // consumed. A new object is converted back. The same object means nothing was taken, so
        // the original payload is returned unconverted.
        if (receivedInfo == null) {
            return null;
        }
        if (receivedInfo != contentInfo) {
            return ContentInfoCompat.toContentInfoCompat(receivedInfo);
        }
        return payload;
    }
}
