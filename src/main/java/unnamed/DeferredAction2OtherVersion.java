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

/**
 * DeferredAction2's kind 3, moved here unchanged: after a double tap in the editor it either animates
 * the zoom back and posts a ZoomAction or toggles hyperlinks. Only the (first, kind, second, flag)
 * constructor can build kind 3 and nothing calls it. It sits in a nested class of the holder's name,
 * with its fields, so it still parses. This file stays on left-out.txt.
 */
final class DeferredAction2OtherVersion {
    static final class DeferredAction2 {
        public int kind;
        public Object first;
        public Object second;
        public boolean flag;

        public final void run() {
        switch (kind) {
            case 3:
                PlannerEditorFragment plannerEditorFragment2 = (PlannerEditorFragment) first;
                PW_ZoomLayout zoomLayout2 = (PW_ZoomLayout) second;

                // When flag is set, kind 3 only toggles hyperlinks. Otherwise it animates the zoom
                // over 250 ms and posts ZoomAction after the same 250 ms.
                if (!flag) {
                    // Example: min zoom 1, lastTouchX 2 and avg zoom 4 give 0.5.
                    float minZoom = zoomLayout2.getMinZoom() * plannerEditorFragment2.lastTouchX / zoomLayout2.getAvgZoom();

                    zoomLayout2.setZoomAnimationDuration(250);

                    // ZoomAction receives mode 1 for page index 1 and mode 0 for all other pages.
                    if (plannerEditorFragment2.currentPageIndex != 1) {
                        zoomLayout2.animateZoomTo(zoomLayout2.getAvgZoom(), 0.0f, 0.0f);

                        zoomLayout2.postDelayed(new ZoomAction(plannerEditorFragment2, zoomLayout2, minZoom, 0), 250L);

                        return;
                    } else {
                        float avgZoom = zoomLayout2.getAvgZoom();
                        float downY = plannerEditorFragment2.downY;
                        zoomLayout2.animateZoomTo(avgZoom, plannerEditorFragment2.zoomLevel / plannerEditorFragment2.touchStartX * downY, 0.0f);

                        zoomLayout2.postDelayed(new ZoomAction(plannerEditorFragment2, zoomLayout2, minZoom, 1), 250L);

                        return;
                    }
                }
                plannerEditorFragment2.toggleHyperlink();
                return;
            default:
                return;
        }
        }
    }
}
