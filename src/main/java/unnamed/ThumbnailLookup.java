package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the MediaStore thumbnail rows of a content Uri (images for CacheHelper, videos for
 * VideoThumbnailSource). The caller closes the cursor, which may be null or empty.
 */
public interface ThumbnailLookup {
    Cursor queryThumbnail(Uri uri);
}
