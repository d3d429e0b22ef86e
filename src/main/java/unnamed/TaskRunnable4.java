/*
 * Runnable whose taskType 0 dismisses a dialog, optionally running an action first. The media
 * player's and network queue's own roles this class held are left to the served libraries.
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
		}
	}

	public TaskRunnable4(Context context, boolean flag, Object arg2, Object arg3, int taskType) {
		this.taskType = taskType;
		this.arg1 = context;
		this.flag = flag;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}
}
