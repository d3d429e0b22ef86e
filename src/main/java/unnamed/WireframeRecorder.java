/*
 * Keeps process-wide recording state and switches it between recording modes. The static
 * initializer gives the mapper and the screenshot renderer one shared analytics tracker. It also
 * creates an empty frame buffer with a limit of 200 and starts in mode NONE with recording off.
 * setMode is the entry point: it works out the area to cover, then either shuts capture down and
 * publishes a placeholder frame, or refreshes the set of root views the frame scheduler tracks.
 * Every registered listener is told about each placeholder the buffer receives.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.smartlook.s3$e;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import kotlin.collections.EmptyList;

public abstract class WireframeRecorder {
    public static final WireframeMapper mapper;
    public static final ScreenshotRenderer screenshotRenderer;
    public static final FrameCallbackScheduler viewTracker;
    public static final FrameBuffer frameBuffer;
    public static final HashSet listeners;
    public static Application application;
    public static s3$e sessionState;
    public static RecordingMode currentMode;
    public static boolean recording;
    public static final ViewRegistry sensitiveViews;

    static {
        // The mapper and the renderer are built on this same tracker instance.
        AnalyticsTracker analyticsTracker = new AnalyticsTracker(5);
        mapper = new WireframeMapper(analyticsTracker);
        screenshotRenderer = new ScreenshotRenderer(analyticsTracker);
        viewTracker = new FrameCallbackScheduler();
        FrameBuffer buffer = new FrameBuffer();
        buffer.wireframes = new LinkedList<>();
        buffer.screenshots = new LinkedList<>();
        buffer.maxSize = 200;
        frameBuffer = buffer;
        listeners = new HashSet<>();
        // Starting at NONE with recording false means the first setMode call runs even when it
        // asks for NONE.
        currentMode = RecordingMode.NONE;
        sensitiveViews = new ViewRegistry(0);
    }

    public static void setMode(RecordingMode recordingMode) {
        KotlinHelpers.checkParameter(recordingMode, "value");
        // Skips the work only when the same mode is requested again while already recording.
        // Recording becomes true even for NONE, so a repeated NONE call does nothing.
        if (recordingMode != currentMode || !recording) {
            recording = true;
            currentMode = recordingMode;
            FrameBuffer buffer = frameBuffer;
            // The latest wireframe's windows give the area to cover. Their bounds are unioned, and
            // Rect.union on the empty starting Rect takes the first window's bounds. So windows
            // (0,0,1080,100) and (0,100,1080,2000) give (0,0,1080,2000).
            Wireframe last = (Wireframe) CollectionExtensions.lastOrNull((LinkedList) buffer.wireframes);
            Rect bounds;
            if (last != null) {
                bounds = new Rect();
                List elements = last.elements;
                int size = elements.size();
                for (int i = 0; i < size; i++) {
                    bounds.union(((WireframeWindow) elements.get(i)).bounds);
                }
            } else {
                // With no wireframe yet, the full display in pixels is used.
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                bounds = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // To stop, dispatching is turned off, the mapper is marked invalid and its view cache
            // dropped, and the renderer is reset. Then a placeholder frame covering the bounds is
            // published.
            if (recordingMode == RecordingMode.NONE) {
                viewTracker.dispatching = false;
                WireframeMapper localMapper = mapper;
                localMapper.invalidated = true;
                localMapper.viewCache.clear();
                screenshotRenderer.reset();
                // The placeholder is one window holding one view, drawn as one general skeleton
                // over the whole bounds and timestamped now.
                Wireframe nullWireframe = new Wireframe(KotlinHelpers.listOf(new WireframeWindow("", currentTimeMillis, bounds, null, DisplayMode.DEVICE,
                        KotlinHelpers.listOf(new WireframeView("", bounds, KotlinHelpers.listOf(new Skeleton(ContentType.GENERAL, new ColorGrid(-8616297), bounds, null, null, true)),
                        null, "")))));
                // Zeroed stats go with the placeholder frame.
                WireframeStats wireframeStats = new WireframeStats(0.0F, 1, 0.0F, 1, 0.0F, 0, 0.0F, 0, 0);
                Screenshot nullScreenshot = CalendarUtils.blankScreenshot(bounds, currentTimeMillis);
                ScreenshotStats screenshotStats = new ScreenshotStats(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0, 0.0F);
                // Each placeholder is stored in the buffer first, then sent with its stats to
                // every listener.
                buffer.addWireframe(nullWireframe, false);
                buffer.addScreenshot(nullScreenshot);
                for (ScreenshotWireframeListener element : (HashSet<ScreenshotWireframeListener>) listeners) {
                    element.onNewWireframe(nullWireframe, wireframeStats);
                    element.onNewScreenshot(nullScreenshot, screenshotStats);
                }
            } else {
                // Wireframe mode resets the renderer and publishes only a blank screenshot; the
                // stored wireframes are left as they are.
                if (recordingMode == RecordingMode.WIREFRAME) {
                    screenshotRenderer.reset();
                    Screenshot screenshot = CalendarUtils.blankScreenshot(bounds, currentTimeMillis);
                    ScreenshotStats stats = new ScreenshotStats(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0, 0.0F);
                    buffer.addScreenshot(screenshot);
                    for (ScreenshotWireframeListener element : (HashSet<ScreenshotWireframeListener>) listeners) {
                        element.onNewScreenshot(screenshot, stats);
                    }
                }
                FrameCallbackScheduler tracker = viewTracker;
                HashSet decorViews = tracker.decorViews;
                // Cleared for every mode except NONE and refilled only when the scheduler has a
                // listener; otherwise it stays empty.
                decorViews.clear();
                if (tracker.listener != null) {
                    // The registry stays locked while the root views are read and filtered, and is
                    // unlocked before returning.
                    ViewRegistry.lock();
                    RootViewList rootViews = WindowTracker.rootViews;
                    // With no root view list, nothing is added; views the registry ignores are
                    // left out.
                    for (View view : rootViews != null ? CollectionExtensions.toList(rootViews) : EmptyList.INSTANCE) {
                        if (!ViewRegistry.isIgnored(view)) {
                            decorViews.add(view);
                        }
                    }
                    ViewRegistry.unlock();
                    return;
                }
            }
        }
    }
}
