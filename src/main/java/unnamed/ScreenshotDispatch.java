/*
 * Finishes one screenshot capture when invoked. It stops the wireframe view tracker, clears the
 * tracker's pending request, target and result, and signals the capture callback. If the session
 * asks for it, a non-null screenshot then goes to the shared frame buffer and to every registered
 * listener, together with the stats.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.HashSet;
import kotlin.Unit;

public final class ScreenshotDispatch extends Lambda implements Function0 {
    public final ScreenshotSession session;
    public final ValueHolder2 elementRef;
    public final ScreenshotStats stats;

    public ScreenshotDispatch(ScreenshotSession session, ValueHolder2 ref, ScreenshotStats screenshotStats) {
        super(0);
        this.session = session;
        this.elementRef = ref;
        this.stats = screenshotStats;
    }

    @Override
    public final Object invoke() {
        ScreenshotSession session = this.session;
        AnalyticsTracker analyticsTracker = session.tracker;
        Screenshot screenshot = (Screenshot) this.elementRef.element;
        ScreenshotStats screenshotStats = this.stats;
        boolean notifyListeners = session.notifyListeners;
        Preconditions.checkParameterNotNull(screenshotStats, "stats");

        WireframeRecorder.viewTracker.active = false;

        // Cleared before the callback and listeners run, so the tracker keeps none of this
        // capture's pending values afterwards.
        analyticsTracker.pendingTarget = null;
        analyticsTracker.pendingResult = null;
        analyticsTracker.pendingRequest = null;

        ((ActionCallback2) analyticsTracker.callback).complete();

        if (notifyListeners) {
            if (screenshot != null) {
                // The screenshot is pushed to the buffer before any listener is told of it.
                WireframeRecorder.frameBuffer.push(screenshot);

                for (ScreenshotWireframeListener screenshotWireframeListener : (HashSet<ScreenshotWireframeListener>) WireframeRecorder.listeners) {
                    screenshotWireframeListener.onNewScreenshot(screenshot, screenshotStats);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
