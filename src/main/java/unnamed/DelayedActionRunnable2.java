package unnamed;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.kizitonwose.calendar.view.WeekCalendarView;
import com.ui.fragment.link.LinkFragment;

/**
 * Runnable that performs one action on target chosen by kind; target's type must match kind or the
 * cast throws.
 */
public final class DelayedActionRunnable2 implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * The event bus argument is ignored; this constructor always uses kind 18.
     */
    public DelayedActionRunnable2(OrientationTracker tracker, EventBus eventBus) {
        this.kind = 18;
        this.target = tracker;
    }

    public DelayedActionRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.kind) {
            case 18: {
                OrientationTracker tracker = (OrientationTracker) this.target;
                TrackedState current = tracker.current;
                // Only report a state that differs from the last reported one
                if (current != null && current != tracker.lastReported) {
                    // lastReported is updated before posting so the same state is not reported
                    // twice.
                    tracker.lastReported = current;
                    EventBus.post(new StateChangeEvent(AnalyticsHelper.nextId(), System.currentTimeMillis(), current), null);
                }
                return;
            }
            case 4:
                ((LinkFragment) this.target).dismissSheet();
                return;
            case 16:
                com.smartlook.b.b((com.smartlook.b) this.target);
                return;
            case 7:
                Task.Companion.f((TaskCompletionSource) this.target);
                return;
            case 2:
                ((ActionInvoker) this.target).invoke();
                return;
            case 14:
                WeekCalendarView.r((WeekCalendarView) this.target);
                return;
            case 6:
                StyledPlayerControlView.a((StyledPlayerControlView) this.target);
                return;
            case 13:
                ((ObserverOwner) this.target).refresh();
                return;
            case 17:
                ((DismissibleTask) this.target).execute();
                return;
            case 11:
                UserMetadata.a((UserMetadata) this.target);
                return;
            case 9:
                ((ToolTipPopup) this.target).dismiss();
                return;
            case 10:
                UserDataStore.setUserDataAndHash((Bundle) this.target);
                return;
            case 12:
                ViewObserver.a((ViewObserver) this.target);
                return;
            case 0:
                // Re-enables swipe refresh only if the layout still exists.
                SwipeRefreshLayout swipeRefreshLayout = ((SwipeState) this.target).refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }
                return;
            case 5:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 15:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            case 1:
                ((SafeInvokeWrapper) this.target).invoke();
                return;
            case 3:
                SearchBar.q((SearchBar) this.target);
                return;
            case 8:
                TextInputLayout.a((TextInputLayout) this.target);
                return;
            // Any kind not listed, such as 19 or above, goes to the default branch.
            default:
                com.smartlook.v0.d.b((com.smartlook.v0.d) this.target);
                return;
        }
    }
}
