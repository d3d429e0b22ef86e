/*
 * Declares a source opened from a DataSpec and addressed by a URI, with transfer listeners and
 * close. getResponseHeaders defaults to an empty map, so implementations without headers need not
 * override it.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import android.net.Uri;

import com.bumptech.glide.load.HttpException;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface UriDataSource extends BaseDataSource {
    void addTransferListener(TransferListener transferListener);

    void close();

    Uri getUri();

    default Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    long open(DataSpec dataSpec) throws InterruptedIOException, UnsupportedEncodingException, DataSourceException, WrappedIoException, HttpException;
}
