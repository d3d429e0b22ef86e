/*
 * Points a media metadata retriever at a custom MediaDataSource instead of a file or URI.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaDataSourceHelper {
    public static void attachDataSource(MediaMetadataRetriever retriever, android.media.MediaDataSource dataSource) {
        retriever.setDataSource(dataSource);
    }
}
