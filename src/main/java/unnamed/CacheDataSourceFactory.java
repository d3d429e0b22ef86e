/*
 * Supplies ExoPlayer with cache-backed data sources. The constructor builds one upstream factory,
 * with a user agent taken from the app name and a shared bandwidth meter. Each createDataSource
 * call wraps a fresh upstream source in a CacheDataSource over CommonUtils.getCache(context).
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.util.Util;
import com.planner.journal.R;

public final class CacheDataSourceFactory implements DataSource.Factory
{
	public final Context context;
	public final DefaultDataSourceFactory upstreamFactory;
	public CacheDataSourceFactory(Context context)
	{
		this.context=context;
		String Appname = Util.getUserAgent(context, context.getString(R.string.app_name));
		DefaultBandwidthMeter bandwidth = new DefaultBandwidthMeter.Builder(context).build();
		this.upstreamFactory = new DefaultDataSourceFactory(context, bandwidth, new UserAgentDataSourceFactory(Appname, bandwidth));

	}
	public final DataSource createDataSource()
	{
		final LeastRecentlyUsedCacheEvictor leastRecentlyUsedCacheEvictor = new LeastRecentlyUsedCacheEvictor(52428800L);
		// Misses go to the upstream and are written back through a CacheDataSink that splits files
		// at 52428800 bytes (50 MiB). Cached spans are read with FileDataSource, a span locked by
		// another reader is waited on, and a cache error makes the rest of the read skip the
		// cache.
		return new CacheDataSource(CommonUtils.getCache(this.context), this.upstreamFactory.createDataSource(), new FileDataSource(), new CacheDataSink(CommonUtils.getCache(this.context), 52428800L), CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
	}
}
