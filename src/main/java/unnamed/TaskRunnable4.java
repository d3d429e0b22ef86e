/*
 * Runnable whose taskType selects one of three jobs, with arg1 to arg3 and flag reinterpreted per
 * case. 0 dismisses a dialog, optionally running an action. 1 creates a media-metrics playback
 * session and stores its log session id. Any other type forwards a result to the owner's listener
 * holder. The second constructor always uses type 2.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

import androidx.fragment.app.FragmentActivity;

import com.ui.activity.PW_MarketplaceViewActivity;

public final class TaskRunnable4 implements Runnable {
	public final int taskType;
	public final Object arg1;
	public final Object arg2;
	public final Object arg3;
	public final boolean flag;

	@Override
	public final void run() {
		switch (this.taskType) {
			case 0:
				FragmentActivity ctx = (FragmentActivity) this.arg1;
				boolean skipCheck = this.flag;
				Function0 action = (Function0) this.arg2;
				Dialog dialog = (Dialog) this.arg3;
				// Only a PW_MarketplaceViewActivity runs the action. Other contexts are
				// null-checked unless flag skips the check. The dialog is dismissed in every
				// branch.
				if (!(ctx instanceof PW_MarketplaceViewActivity)) {
					if (!skipCheck) {
						Preconditions2.checkNotNull(ctx, "ctx");
					}
				} else {
					action.invoke();
				}
				dialog.dismiss();
				return;
			case 1:
				Context context = (Context) this.arg1;
				boolean register = this.flag;
				ExoPlayerWrapper wrapper = (ExoPlayerWrapper) this.arg2;
				AudioSessionHolder holder = (AudioSessionHolder) this.arg3;
				// Without the media_metrics system service, a warning is logged and nothing is
				// registered or stored.
				MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
				ConfigState discreteMediaMetricsReporter = mediaMetricsManager == null ? null : new ConfigState(context, mediaMetricsManager.createPlaybackSession());
				if (discreteMediaMetricsReporter == null) {
					Assertions.logWarning("MediaMetricsService unavailable.");
					return;
				}
				if (register) {
					Callback6 audioSessionManager = wrapper.analytics;
					audioSessionManager.getClass();
					audioSessionManager.listeners.add(discreteMediaMetricsReporter);
				}
				LogSessionId logSessionId = discreteMediaMetricsReporter.playbackSession.getSessionId();
				// While holding the holder's lock, SessionUtils.isUnset must hold for the current
				// id before it is replaced, so a second run against the same holder fails this
				// state check.
				synchronized (holder) {
					SessionIdHolder sessionIdHolder = holder.holder;
					sessionIdHolder.getClass();
					LogSessionId logSessionId2 = (LogSessionId) sessionIdHolder.logSessionId;
					LogSessionId logSessionId3 = LogSessionId.LOG_SESSION_ID_NONE;
					Checks.checkState(SessionUtils.isUnset(logSessionId2));
					sessionIdHolder.logSessionId = logSessionId;
				}
				return;
			default:
				Owner owner = (Owner) this.arg1;
				Request request = (Request) this.arg2;
				Result videoResponse = (Result) this.arg3;
				boolean enabled = this.flag;
				((ListenerHolder) owner.listenerHolder).notifyResult(request, videoResponse.value, enabled);
				return;
		}
	}

	public TaskRunnable4(Context context, boolean flag, Object arg2, Object arg3, int taskType) {
		this.taskType = taskType;
		this.arg1 = context;
		this.flag = flag;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}

	public TaskRunnable4(Owner owner, Request request, Result result, boolean flag) {
		this.taskType = 2;
		this.arg1 = owner;
		this.arg2 = request;
		this.arg3 = result;
		this.flag = flag;
	}
}
