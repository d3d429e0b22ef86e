/*
 * Detects a playing media player whose position has stalled by re-checking on a delayed handler
 * message. Each checkPosition call reads the current period, ad indices and position. If any of
 * them changed, it stores them and queues message 2 after the interval; if none changed for at
 * least the interval, it reports a playback error. Stopped playback removes the pending message
 * and clears polling, so the next check while playing takes a fresh snapshot.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import android.os.SystemClock;

import java.util.Objects;

public final class PositionPoller {
    public long lastCheckTime;
    public Object lastPeriod;
    public long lastPositionMs;
    public int lastPeriodIndex;
    public int lastWindowIndex;
    public boolean isPolling;
    public final int intervalMs;
    public final PlannerViews holder;

    public PositionPoller(PlannerViews plannerViews, int intervalMs) {
        this.holder = plannerViews;
        this.intervalMs = intervalMs;
    }

    public final void checkPosition() {
        PlannerViews plannerViews = this.holder;
        MessageHandler messageHandler = (MessageHandler) plannerViews.handler;
        MediaPlayerCore player = (MediaPlayerCore) plannerViews.player;
        if (!player.isPlaying()) {
            if (this.isPolling) {
                messageHandler.removeMessages(2);
            }
            this.isPolling = false;
            return;
        }
        MediaTimeline timeline = player.getCurrentTimeline();
        // An empty timeline gives a null period, which also skips the period offset below.
        Object periodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
        int adGroupIndex = player.getCurrentAdGroupIndex();
        int adIndex = player.getCurrentAdIndexInAdGroup();
        long positionMs = player.getCurrentPosition();
        // Outside an ad, the position is made relative to the period by subtracting the period's
        // window offset converted from microseconds.
        if (periodUid != null && adGroupIndex == -1) {
            positionMs -= MediaUtil.usToMs(timeline.getPeriod(periodUid, (TimelinePeriod) plannerViews.period).positionInWindowUs);
        }
        ((Clock) plannerViews.clock).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean polling = this.isPolling;
        int interval = this.intervalMs;
        // Report a stuck player once the position has not moved for a whole interval
        if (polling && Objects.equals(periodUid, this.lastPeriod) && adGroupIndex == this.lastWindowIndex && adIndex == this.lastPeriodIndex && positionMs == this.lastPositionMs) {
            // Here nothing has changed. An error is reported once the interval has passed since
            // the last change; for example, with interval 4000 and a change at 10000, checks from
            // 14000 on report. No message is queued in this branch.
            if (elapsedRealtime - this.lastCheckTime >= interval) {
                PlayerErrorListener listener = (PlayerErrorListener) plannerViews.errorListener;
                PlaybackStuckException exception = new PlaybackStuckException(2, interval);
                listener.target.reportError(PlaybackFailure.createForUnexpected(exception, 1003));
            }
            return;
        }
        this.isPolling = true;
        this.lastCheckTime = elapsedRealtime;
        this.lastPeriod = periodUid;
        // The ad group index is kept in lastWindowIndex and the ad index in lastPeriodIndex, and
        // the comparison above pairs them the same way.
        this.lastWindowIndex = adGroupIndex;
        this.lastPeriodIndex = adIndex;
        this.lastPositionMs = positionMs;
        messageHandler.removeMessages(2);
        messageHandler.handler.sendEmptyMessageDelayed(2, interval);
    }
}
