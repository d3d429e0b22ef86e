/*
 * Signals an HTTP response with a rejected content type, keeping that type in contentType beside
 * ExoPlayer's message, DataSpec, error code and type.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class InvalidContentTypeException extends HttpDataSource.HttpDataSourceException {
    public final String contentType;

    public InvalidContentTypeException(String str, DataSpec dataSpec) {
        super(BundleUtils.concat("Invalid content type: ", str), dataSpec, 2003, 1);
        this.contentType = str;
    }
}
