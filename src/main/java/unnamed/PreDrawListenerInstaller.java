/*
 * Installs and removes a per-view pre-draw listener, and every listener shares one
 * FrameCallbackState. attach creates the listener, stores it in the view's tag under
 * sl_tag_pre_draw_listener and registers it with the view tree observer. detach finds the listener
 * through that tag, unregisters it and drops the view from the tracked set. While capture is
 * active, detach also clears that view's window data from the recorder stores.
 */
package unnamed;

import com.planner.journal.R;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedList;

public final class PreDrawListenerInstaller implements ViewListener {
    public final FrameCallbackState viewTracker;

    public PreDrawListenerInstaller(FrameCallbackState frameCallbackState) {
        this.viewTracker = frameCallbackState;
    }

    @Override // unnamed.ViewListener
    public final void attach(View view) {
        Preconditions2.checkNotNull(view, "view");
        PreDrawListener2 preDrawListener2 = new PreDrawListener2(this.viewTracker, view);
        // The tag is the only link from a view back to its listener, and detach depends on it to
        // find the listener.
        view.setTag(R.id.sl_tag_pre_draw_listener, preDrawListener2);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener2);
    }

    @Override // unnamed.ViewListener
    public final void detach(View view) {
        Preconditions2.checkNotNull(view, "view");
        Object tag = view.getTag(R.id.sl_tag_pre_draw_listener);
        PreDrawListener2 preDrawListener2;
        // Views that were never attached, or whose tag holds something else, are left alone.
        if (tag instanceof PreDrawListener2) {
            preDrawListener2 = (PreDrawListener2) tag;
        } else {
            preDrawListener2 = null;
        }
        if (preDrawListener2 != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener2);
            FrameCallbackState frameCallbackState = this.viewTracker;
            frameCallbackState.views.remove(view);
            // One-time step on the first detach: resets AdConfigManager if a config exists, then
            // marks setup done so it does not repeat.
            if (!frameCallbackState.setupDone) {
                if (frameCallbackState.config != null) {
                    AdConfigManager.reset();
                }
                frameCallbackState.setupDone = true;
            }
            if (frameCallbackState.config != null && ScreenRecorder.currentState != CaptureMode.NONE) {
                ViewCaptureSession viewCaptureSession = ScreenRecorder.wireframeStore;
                WindowInfo windowInfo = (WindowInfo) viewCaptureSession.windowInfos.remove(view);
                // If the removed window was the current one, the current size is zeroed and the
                // current window cleared.
                if (windowInfo == viewCaptureSession.currentWindow) {
                    viewCaptureSession.currentSize.set(0, 0);
                    viewCaptureSession.currentWindow = null;
                }
                HashSet hashSet = viewCaptureSession.windowSet;
                Preconditions2.checkNotNull(hashSet, "<this>");
                if (windowInfo != null) {
                    hashSet.remove(windowInfo);
                }
                // Marks the capture session dirty even when no window info was stored for this
                // view.
                viewCaptureSession.dirty = true;
                // Queued frames are changed only in WIREFRAME_SCREENSHOT mode: frames matching the
                // view are removed, then ViewAction runs over the rest.
                if (ScreenRecorder.currentState == CaptureMode.WIREFRAME_SCREENSHOT) {
                    WireframeRecorder wireframeRecorder = ScreenRecorder.screenshotStore;
                    LinkedList linkedList = wireframeRecorder.frames;
                    Checks.removeMatching(linkedList, new ViewPredicate(view));
                    Assertions.forEach(linkedList, new ViewAction(view));
                }
            }
        }
    }
}
