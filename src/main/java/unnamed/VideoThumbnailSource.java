/*
 * Looks up a video's thumbnail in MediaStore, using the video id taken from the last segment of a
 * content URI. It also acts as the factory that wraps this lookup in a ContentUriLoader and opens
 * URIs through ContentFetcher. The only state is the ContentResolver passed in.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoThumbnailSource implements UriFetcherFactory, ReceiverRegistrar, ThumbnailLookup {
    public static final String[] PROJECTION = {"_data"};
    public final ContentResolver resolver;

    public VideoThumbnailSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public FontHolder newFetcher(Uri uri) {
        return new ContentFetcher(resolver, uri, 0);
    }

    @Override
    public ResourceDecoder newLoader(AnalyticsTracker unsafeEntryMultiplexer) {
        return new ContentUriLoader(this);
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // The last segment is taken as the video id, e.g. a URI ending in /video/media/42 selects
        // rows with video_id 42.
        String lastPathSegment = uri.getLastPathSegment();
        String[] selectionArgs = {lastPathSegment};
        Uri baseUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] projection = PROJECTION;
        // kind 1 is MediaStore.Video.Thumbnails.MINI_KIND, so only the small thumbnail is
        // returned; the query may yield null or an empty cursor.
        String selection = "kind = 1 AND video_id = ?";
        return resolver.query(baseUri, projection, selection, selectionArgs, null);
    }
}
