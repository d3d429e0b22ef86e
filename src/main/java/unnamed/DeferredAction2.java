/*
 * Runs one of several unrelated deferred steps, chosen by kind, which each constructor fixes. Kind
 * 0 syncs calendar events for an activity, kind 1 ends the sheet return animation started by
 * BottomSheetBackCallback, kind 2 finishes setting up the planner editor's page, and the default
 * branch sets or clears a notification delegate. first and second hold that step's two objects and
 * are cast back in run, so a constructor's argument types must match the branch its kind selects.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.Objects;

public final class DeferredAction2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Its meaning depends on kind: the calendar sync argument for 0, whether to restore the
     * outline for 1, a value passed on to the delayed step for 2, and whether to set or clear the
     * delegate in the default branch.
     */
    public final boolean flag;

    public DeferredAction2(PlannerEditorFragment first, PageDesign page, PageCallback second, boolean flag) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;

        Object first = this.first;
        Object second = this.second;

        switch (kind) {
            case 0:
                CalendarReminderUtils.syncCalendarEvents((FragmentActivity) first, (String) second, flag);

                return;
            case 1:
                View view = (View) first;
                Ref.ObjectRef viewRef = (Ref.ObjectRef) second;

                // The outline is reset only when clipping had been turned on. viewRef is cleared
                // regardless, so later back callbacks find no view.
                if (flag && view != null) {
                    view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    view.setClipToOutline(false);
                }
                viewRef.element = null;

                return;
            case 2:
                PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) first;
                PageCallback pageCallback = (PageCallback) second;

                ViewPager2 viewPager2 = plannerEditorFragment.pager;
                if (viewPager2 != null) {
                    viewPager2.requestTransform();
                }
                if (pageCallback != null) {
                    pageCallback.onPageReady();
                }
                PW_ZoomLayout zoomLayout = plannerEditorFragment.getZoomLayout();
                // The layout container fades in only when a page fragment is present and the zoom
                // is not at its minimum.
                if (zoomLayout != null && plannerEditorFragment.hasPageFragment() && zoomLayout.getAvgZoom() != zoomLayout.getMinZoom()) {
                    PlannerEditorFragment.fadeIn(plannerEditorFragment.layoutContainer);
                }
                plannerEditorFragment.updateToolLayout();

                Objects.toString(zoomLayout);

                if (zoomLayout != null) {
                    // The follow-up step is posted on the zoom layout 100 ms later, so it runs
                    // after this pass of page setup.
                    zoomLayout.postDelayed(new DeferredAction2(plannerEditorFragment, 3, zoomLayout, flag), 100L);
                }

                return;
            // Kind 3 (the editor's zoom-to-fit or hyperlink toggle after a double tap) comes only
            // from the (first, kind, second, flag) constructor, which nothing calls; its branch
            // stands unchanged in DeferredAction2OtherVersion.
            default:
                Context context = (Context) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                try {
                    // Only when the calling uid is the app's own does this record the preference
                    // and change the delegate; otherwise nothing is changed.
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        SharedPreferences.Editor editorEdit = Preconditions2.getPreferences(context).edit();
                        editorEdit.putBoolean("proxy_notification_initialized", true);
                        editorEdit.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        // flag true sets the delegate to com.google.android.gms. flag false clears
                        // the delegate only if that package currently holds it, leaving any other
                        // delegate in place.
                        if (flag) {
                            notificationManager.setNotificationDelegate("com.google.android.gms");
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            notificationManager.setNotificationDelegate(null);
                        }
                    } else {
                        context.getPackageName();
                    }
                    return;
                } finally {
                    // The task completes with null on every path, including an exception from the
                    // preferences or NotificationManager, so its waiters are not left pending.
                    taskCompletionSource.trySetResult(null);
                }
        }
    }

    public DeferredAction2(FragmentActivity first, String second, boolean unusedFlag, boolean flag) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public DeferredAction2(Object first, int kind, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Built by BottomSheetBackCallback.handleBackPressed as its animation end action.
     */
    public DeferredAction2(boolean flag, View view, Ref.ObjectRef viewRef) {
        this.kind = 1;
        this.flag = flag;
        this.first = view;
        this.second = viewRef;
    }
}
