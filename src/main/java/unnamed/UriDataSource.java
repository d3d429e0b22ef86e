package unnamed;

import android.net.Uri;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * close() declares no checked exceptions, unlike open().
 */
public interface UriDataSource extends BaseDataSource {
    void addTransferListener(TransferListener transferListener);

    void close();

    Uri getUri();

    /**
     * Sources without headers return an empty map that cannot be modified.
     */
    default Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    long open(DataSpec dataSpec) throws InterruptedIOException, UnsupportedEncodingException, DataSourceException, WrappedIoException, HttpException;
}
