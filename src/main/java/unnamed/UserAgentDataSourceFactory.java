/*
 * ExoPlayer HTTP data source factory that builds each DefaultHttpDataSource with the user agent
 * given at construction.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Map;

public final class UserAgentDataSourceFactory implements HttpDataSource.Factory {
    public final String userAgent;

    public UserAgentDataSourceFactory(String userAgent, DefaultBandwidthMeter defaultBandwidthMeter) {
        this.userAgent = userAgent;
    }

    @Override // com.google.android.exoplayer2.upstream.HttpDataSource.Factory
    public final HttpDataSource createDataSource() {
        // A new source is made on every call, so no two loads share one instance.
        return new DefaultHttpDataSource(this.userAgent);
    }

    @Override // com.google.android.exoplayer2.upstream.HttpDataSource.Factory
    public final HttpDataSource.Factory setDefaultRequestProperties(Map map) {
        return null;
    }
}
