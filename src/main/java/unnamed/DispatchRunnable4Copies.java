package unnamed;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;

/**
 * DispatchRunnable4's copies of media-player internals that R8 had merged into it: the
 * PlaybackController constructor and kinds 0 and 1 of run() (a player's position update queued on
 * its playback thread, and a renderer's analytics event), and kind 5 (see there). Moved here unchanged: no app code
 * constructs these kinds (the app uses DispatchRunnable4's pager, cursor, list and repeat kinds),
 * and the classes they name are the player library's own. The cases sit in a nested class of the
 * holder's name so they still parse; this file stays on left-out.txt.
 */
final class DispatchRunnable4Copies {
    static final class DispatchRunnable4 {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * This constructor always selects kind 1, and the boolean argument is not stored.
     */
    public DispatchRunnable4(PlaybackController controller, int position, boolean ignored) {
        kind = 1;
        target = controller;
        this.position = position;
    }

    public final void run() {
        int kind = this.kind;
        boolean worked = false;
        int position = this.position;
        Object target = this.target;
        switch (kind) {
            case 0: {
                PositionCallback callback2 = (PositionCallback) ((ProgressBarHelper) target).callback;
                String str = MediaUtil.logTag;
                UpdateQueue queue = callback2.host.updateQueue;
                PositionUpdate update = new PositionUpdate(position);
                queue.getClass();
                // The queue must be used from its handler's looper thread; the check receives
                // false when called from any other thread.
                Checks.checkState(Looper.myLooper() == ((HandlerWrapper) queue.handlerHolder).handler.getLooper() ? true : worked);
                queue.pendingCount++;
                queue.post(new MultiTaskRunnable(13, queue, update));
                Integer eventData = (Integer) queue.pendingValue;
                queue.dispatch(position);
            }
            return;
            case 1: {
                PlaybackController controller = (PlaybackController) target;
                AnalyticsDispatcher analytics = controller.analytics;
                int trackType = ((RendererConfig) controller.renderers[position].config).trackType;
                analytics.sendEvent(analytics.currentEventTime(), 1033, new AnalyticsEvent(7));
                return;
            }
            // Kind 5 (an editor event dispatcher's refocus, through a FocusRestorer) moved here from
            // DispatchRunnable4: no app code constructs it (kind 5 of the app reaches the repeat
            // step of StickerControlFragment2 first), and its two types are in no file.
            case 5: {
                EditorEventDispatcher eed = (EditorEventDispatcher) ((FocusRestorer) target).owner;
                View cf = eed.activity.getCurrentFocus();
                // Refocuses only when the activity's current focus is an EditText; other views, or
                // no focus, leave focus unchanged.
                if (cf instanceof EditText) {
                    eed.focusEditText((EditText) eed.activity.getCurrentFocus(), position);
                }
            }
            return;
        }
    }
    }
}
