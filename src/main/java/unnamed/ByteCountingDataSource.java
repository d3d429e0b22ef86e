/*
 * Wraps another DataSource3, forwards each call to it, and keeps a running byte total plus copies
 * of the last uri and response headers. open records the requested uri before delegating and
 * refreshes both copies from the upstream afterwards, even when the upstream open throws. getUri
 * and getResponseHeaders return the upstream's live values, not the stored copies.
 */
package unnamed;

import android.net.Uri;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class ByteCountingDataSource implements DataSource3 {
    public Map responseHeaders;
    public final DataSource3 upstream;
    /**
     * Never reset, so it totals across every open on this instance; for example, reads returning
     * 100, then 50, then -1 leave it at 150.
     */
    public long bytesRead;
    public Uri uri;

    public ByteCountingDataSource(DataSource3 upstream) {
        // getClass() is called only so that a null upstream fails here with a
        // NullPointerException.
        upstream.getClass();
        this.upstream = upstream;
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.EMPTY_MAP;
    }

    @Override
    public final void addTransferListener(TransferEventListener listener) {
        listener.getClass();
        this.upstream.addTransferListener(listener);
    }

    @Override
    public final void close() {
        this.upstream.close();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final long open(uu0 dataSpec) throws InterruptedIOException, UnsupportedEncodingException,
            SourceReadException, SourceStateException, SourceIoException {
        DataSource3 upstream = this.upstream;
        this.uri = dataSpec.a;
        this.responseHeaders = Collections.EMPTY_MAP;
        try {
            return upstream.open(dataSpec);
        } finally {
            // This runs in finally, so a failing open still leaves the uri and headers as the
            // upstream reports them; a null upstream uri keeps the requested one.
            Uri uri = upstream.getUri();
            if (uri != null) {
                this.uri = uri;
            }
            this.responseHeaders = upstream.getResponseHeaders();
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws InterruptedIOException,
            UnsupportedEncodingException, SourceReadException, SourceStateException, SourceIoException {
        int read = this.upstream.read(buffer, offset, length);
        if (read != -1) {
            this.bytesRead += read;
        }
        return read;
    }
}
