package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * The media player's data source under the name the code uses: opened on a data spec, read
 * in chunks, with the URI and response headers of what it reads, then closed.
 */
public interface DataSource3 extends DataSource {
}
