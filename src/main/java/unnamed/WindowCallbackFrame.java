/*
 * Runs each frame as a Choreographer callback for one root view, keeping the view's tags in step
 * with the activity that now hosts it. When that activity differs from the tagged one, the tag is
 * updated and any recorded callbacks are cleared. The callback then reposts itself and calls the
 * resume hook when the activity's root view carries a RESUMED tag.
 */
package unnamed;

import com.planner.journal.R;
import android.app.Activity;
import android.view.Choreographer;
import android.view.View;

import java.util.List;

public final class WindowCallbackFrame implements Choreographer.FrameCallback {
    public final View rootView;

    public WindowCallbackFrame(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        View rootView = this.rootView;
        // A detached view returns before the repost below, which ends the frame loop.
        if (rootView.getParent() == null) {
            return;
        }

        Activity activity = ActivityLookup.findActivity(rootView);
        Activity tagActivity = null;
        Object tag = rootView.getTag(R.id.sl_tag_window_callback_expected_activity);
        if (tag instanceof Activity) {
            tagActivity = (Activity) tag;
        }

        // This is a reference comparison, so a null lookup against a stored activity counts as a
        // change, and the callbacks tag is reset to null either way.
        if (tagActivity != activity) {
            Object tagWindowsCallback = rootView.getTag(R.id.sl_tag_window_callback_expected_callbacks);
            List windowCallback = TypeChecks.isMutableList(tagWindowsCallback) ? (List) tagWindowsCallback : null;
            rootView.setTag(R.id.sl_tag_window_callback_expected_activity, activity);
            rootView.setTag(R.id.sl_tag_window_callback_expected_callbacks, null);

            if (windowCallback != null) {
                // Perform clean up.
                WindowCallbackUtil.clearCallbacks(rootView);
                windowCallback.clear();
            }
        }

        WindowCallbackUtil.choreographer.postFrameCallback(this);
        WindowState windowState = null;
        if (activity != null) {
            View activityRootView = ViewUtils.rootViewOf(activity);
            Object windowStateTag = activityRootView != null ? activityRootView.getTag(R.id.sl_tag_window_callback_expected_activity) : null;
            if (windowStateTag instanceof WindowState) {
                windowState = (WindowState) windowStateTag;
            }
        }
        if (windowState == WindowState.RESUMED) {
            WindowCallbackUtil.onResumed(rootView);
        }
    }
}
