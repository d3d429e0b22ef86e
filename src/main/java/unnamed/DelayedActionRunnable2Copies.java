package unnamed;

import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.kizitonwose.calendar.view.WeekCalendarView;

/**
 * The cases of DelayedActionRunnable2 that copy library internals (R8-merged lambdas of the
 * session-replay, Bolts, calendar, ExoPlayer, Crashlytics, Facebook, data-transport and Material
 * libraries, the session-replay safe-invoke wrapper, and the session-replay orientation tracker with its constructor), moved here
 * unchanged. No app code constructs these kinds; the served libraries keep the called members
 * private. This file stays on left-out.txt.
 */
final class DelayedActionRunnable2Copies {
  static final class DelayedActionRunnable2 implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * The event bus argument is ignored; this constructor always uses kind 18.
     */
    public DelayedActionRunnable2(OrientationTracker tracker, EventBus eventBus) {
        this.kind = 18;
        this.target = tracker;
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
            case 16:
                com.smartlook.b.b((com.smartlook.b) this.target);
                return;
            case 7:
                Task.Companion.f((TaskCompletionSource) this.target);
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
            case 11:
                UserMetadata.a((UserMetadata) this.target);
                return;
            case 12:
                ViewObserver.a((ViewObserver) this.target);
                return;
            case 5:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 15:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            case 3:
                SearchBar.q((SearchBar) this.target);
                return;
            case 8:
                TextInputLayout.a((TextInputLayout) this.target);
                return;
            case 1:
                ((SafeInvokeWrapper) this.target).invoke();

                return;
            default:
                com.smartlook.v0.d.b((com.smartlook.v0.d) this.target);

                return;
        }
    }
  }
}
