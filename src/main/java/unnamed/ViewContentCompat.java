package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat{
  public static String[] getReceiveContentMimeTypes(View view) {
    return view.getReceiveContentMimeTypes();
  }

  /**
   * Hands the payload to the view and returns what it did not consume; the same wrapper
   * when the view handed back the content unchanged.
   */
  public static ContentInfoWrapper receiveContent(View view, ContentInfoWrapper payload) {
    ContentInfo contentInfo = payload.compat.getWrapped();
    Objects.requireNonNull(contentInfo);
    // A null result means the view consumed all of the content. The same instance means nothing
    // was consumed, so the original wrapper is returned.
    ContentInfo remaining = view.performReceiveContent(contentInfo);
    if (remaining == null) {
      return null;
    }
    return remaining == contentInfo ? payload : new ContentInfoWrapper(new TypedHolder(remaining));
  }
}
