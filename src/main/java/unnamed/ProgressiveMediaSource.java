/*
 * Media source for a single progressive URI. createPeriod builds a ProgressiveMediaPeriod with its
 * own data source and event dispatchers, and releasePeriod tears one down. Timeline state
 * (lastTimeUs, isLive, isPlaceholder, timelineNeedsUpdate) is updated by onSourceInfoChanged and
 * published through refreshSourceInfo. prepareSourceInternal must run first so the transfer
 * listener is set before periods are created. mediaItem reads and writes are synchronized.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class ProgressiveMediaSource extends MediaSourceBase {
	public final AllocatorFactory allocatorFactory;
	public final int bufferSize;
	public final Disposable3 loadErrorHandlingPolicy;
	public final LoadErrorHandlingPolicy eventListener;
	public final ForwardingCallback drmSessionManager;
	public final VideoFrameData metadataProvider;

	public TransferListener transferListener;
	public boolean timelineNeedsUpdate;
	public boolean sourceInfoRefreshed;
	public long lastTimeUs;
	public boolean isLive;
	public boolean isPlaceholder;
	public final boolean useLazyPreparation;
	public MediaItem mediaItem;

	public ProgressiveMediaSource(MediaItem mediaItem, AllocatorFactory dataSourceFactory, ForwardingCallback drmSessionManagerProvider, Disposable3 loadErrorHandlingPolicy, LoadErrorHandlingPolicy eventListener, int bufferSize, boolean useLazyPreparation, VideoFrameData metadataProvider) {
		this.mediaItem = mediaItem;
		this.allocatorFactory = dataSourceFactory;
		this.drmSessionManager = drmSessionManagerProvider;
		this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
		this.eventListener = eventListener;
		this.bufferSize = bufferSize;
		this.useLazyPreparation = useLazyPreparation;
		this.metadataProvider = metadataProvider;
		// Starting with this flag set means every timeline published before the first info change
		// is wrapped in WindowOverrideTimeline.
		this.timelineNeedsUpdate = true;
		// lastTimeUs starts at the same sentinel that onSourceInfoChanged treats as no reported
		// duration.
		this.lastTimeUs = -9223372036854775807L;
	}

	@Override
	public final synchronized MediaItem getMediaItem() {
		return this.mediaItem;
	}

	@Override
	public final void prepareSourceInternal(TransferListener mediaTransferListener) {
		this.transferListener = mediaTransferListener;
		// Each getClass call acts as a null check and throws NullPointerException when the calling
		// thread has no Looper, playerId is unset, or the policy is null. The initial timeline is
		// then published.
		Looper.myLooper().getClass();
		this.playerId.getClass();
		Disposable3 loadErrorHandlingPolicy = this.loadErrorHandlingPolicy;
		loadErrorHandlingPolicy.getClass();
		loadErrorHandlingPolicy.getClass();
		refreshSourceInfo();
	}

	@Override
	public final void maybeThrowSourceInfoRefreshError() {
	}

	@Override
	public final SampleStream createPeriod(MediaPeriodId id, Analytics2 allocator, long startPositionUs) {
		DataSource3 dataSource = this.allocatorFactory.createDataSource();
		TransferListener transferListener = this.transferListener;
		// The listener from prepareSourceInternal is attached only if one was given.
		if (transferListener != null) {
			dataSource.addTransferListener(transferListener);
		}
		StreamItem localConfiguration = getMediaItem().localConfiguration;
		localConfiguration.getClass();
		Object icyHeaders = ProgressiveMediaPeriod.a0;
		Uri uri = localConfiguration.uri;
		this.playerId.getClass();
		Analytics2 allocator2 = new Analytics2((TrackerConfig) this.drmSessionManager.trackerConfig);
		// Both dispatchers are bound to window index 0 and this period's id.
		EventDispatcher2 drmDispatcher = new EventDispatcher2(this.drmEventDispatcher.listeners, 0, id);
		EventDispatcher2 eventDispatcher = new EventDispatcher2(this.eventDispatcher.listeners, 0, id);
		long durationUs = MediaUtil.toMicros(localConfiguration.durationMs);
		Disposable3 loadErrorHandlingPolicy = this.loadErrorHandlingPolicy;
		return new ProgressiveMediaPeriod(uri, dataSource, allocator2, loadErrorHandlingPolicy, drmDispatcher, this.eventListener, eventDispatcher, this, allocator, this.bufferSize, this.useLazyPreparation, this.metadataProvider, durationUs, null);
	}

	@Override
	public final void releasePeriod(SampleStream mediaPeriod) {
		ProgressiveMediaPeriod progressiveMediaPeriod = (ProgressiveMediaPeriod) mediaPeriod;
		// When E is set, each queue in B runs i(); if h is non-null it is released with e, and h
		// and g are cleared.
		if (progressiveMediaPeriod.E) {
			for (SampleQueue sampleQueue : progressiveMediaPeriod.B) {
				sampleQueue.i();
				DismissListener2 drmSession = sampleQueue.h;
				if (drmSession != null) {
					drmSession.release(sampleQueue.e);
					sampleQueue.h = null;
					sampleQueue.g = null;
				}
			}
		}
		Analytics2 loader = progressiveMediaPeriod.s;
		TaskExecutor handler = (TaskExecutor) loader.executor;
		ReleaseHandle releaser = (ReleaseHandle) loader.currentTask;
		if (releaser != null) {
			// The loader's current task is cancelled with interruption before the ReleaseTask (18)
			// is queued on the same executor. releaseCallback then receives the target. Afterwards
			// x is cleared of callbacks, y is nulled and Z is set.
			releaser.cancel(true);
		}
		handler.execute(new ReleaseTask(progressiveMediaPeriod, 18));
		((Consumer2) handler.releaseCallback).accept(handler.target);
		progressiveMediaPeriod.x.removeCallbacksAndMessages(null);
		progressiveMediaPeriod.y = null;
		progressiveMediaPeriod.Z = true;
	}

	@Override
	public final void releaseSourceInternal() {
		this.loadErrorHandlingPolicy.getClass();
	}

	@Override
	public final synchronized void setMediaItem(MediaItem mediaItem) {
		this.mediaItem = mediaItem;
	}

	public final void refreshSourceInfo() {
		// The timeline is built from the stored state and the current media item, and is wrapped
		// only while timelineNeedsUpdate is still set.
		SourceInfo singlePeriodTimeline = new SourceTimeline(this.lastTimeUs, this.isLive, this.isPlaceholder, getMediaItem());
		if (this.timelineNeedsUpdate) {
			singlePeriodTimeline = new WindowOverrideTimeline(singlePeriodTimeline);
		}
		refreshSource(singlePeriodTimeline);
	}

	public final void onSourceInfoChanged(long durationUs, SeekInfo seekMap, boolean isLive) {
		// Once a known seek map has been seen, later unknown seek maps are ignored.
		if (!this.sourceInfoRefreshed || !seekMap.isUnknown()) {
			this.sourceInfoRefreshed = !seekMap.isUnknown();
			// A missing duration keeps the last known one. Example: lastTimeUs 5000000 and a
			// sentinel duration give 5000000. If only the seekability changed, the state is still
			// rewritten and a new timeline is published.
			if (durationUs == -9223372036854775807L) {
				durationUs = this.lastTimeUs;
			}
			boolean isSeekable = seekMap.isSeekable();
			if (this.timelineNeedsUpdate || this.lastTimeUs != durationUs || this.isLive != isSeekable || this.isPlaceholder != isLive) {
				this.lastTimeUs = durationUs;
				// isLive stores the seek map's seekability and isPlaceholder stores the isLive
				// argument.
				this.isLive = isSeekable;
				this.isPlaceholder = isLive;
				this.timelineNeedsUpdate = false;
				refreshSourceInfo();
			}
		}
	}
}
