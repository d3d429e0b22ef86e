/*
 * Drives a recording state machine in which the current ScreenState decides what output is
 * produced. setState records the new state and works out a frame-sized rectangle. It then either
 * publishes placeholder frames or rebuilds the set of tracked views, or both. Placeholders go into
 * the shared FrameBuffer and to each registered ScreenRecorderListener, so the buffer and the
 * listeners see the same blank frames. All state is static and shared across the process.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.smartlook.s3$e;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import kotlin.collections.EmptyList;

public abstract class ScreenRecorder {

    public static final WireframeStore wireframeStore;
    public static final ScreenshotStore screenshotStore;
    public static final FrameCallbackState viewTracker;
    public static final FrameBuffer frameQueue;
    public static final HashSet listeners;
    public static ScreenState currentState;
    public static boolean initialized;
    public static s3$e listener;
    public static Application application;
    public static final ViewRegistry viewHelper;

    static {
        // One ReminderDialogBinding instance is shared by both the wireframe store and the
        // screenshot store.
        ReminderDialogBinding reminderDialogBinding = new ReminderDialogBinding(9);
        wireframeStore = new WireframeStore(reminderDialogBinding);
        screenshotStore = new ScreenshotStore(reminderDialogBinding);
        viewTracker = new FrameCallbackState();
        frameQueue = new FrameBuffer(4, false);
        listeners = new HashSet();
        currentState = ScreenState.NONE;
        viewHelper = new ViewRegistry(17);
    }

    public static void setState(final ScreenState value) {
        Preconditions2.checkParameter(value, "value");
        // A repeat of the current state is ignored, but only after the first call. The first call
        // always runs because initialized starts false, even when the value is NONE.
        if (value == currentState && initialized) {
            return;
        }
        initialized = true;
        currentState = value;
        final FrameBuffer frameBuffer = frameQueue;
        // Bounds come from the most recent buffered wireframe as the union of its entries'
        // rectangles, so (0,0,100,50) and (20,40,300,200) give (0,0,300,200). An empty entry list
        // leaves the rectangle at 0,0,0,0.
        Wireframe wireframe = (Wireframe) CollectionUtils.lastOrNull((LinkedList) frameBuffer.wireframes);
        Rect bounds;
        if (wireframe != null) {
            bounds = new Rect();
            List<WireframeEntry> wireframeEntries = wireframe.nodes;
            for (int i = 0, size = wireframeEntries.size(); i < size; i++) {
                WireframeEntry wireframeEntry = (WireframeEntry) wireframeEntries.get(i);
                bounds.union(wireframeEntry.bounds);
            }
        } else {
            // With nothing buffered yet, the full system display size is used.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            bounds = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // NONE stops view tracking and discards stored wireframes and screenshots. It then
        // publishes a blank wireframe and a blank screenshot at the computed bounds and current
        // time, and returns before the tracked-view refresh below.
        if (value == ScreenState.NONE) {
            viewTracker.enabled = false;
            final WireframeStore store = wireframeStore;
            store.discarded = true;
            store.entries.clear();
            screenshotStore.reset();
            Wireframe blankWireframe = new Wireframe(ActivityUtils.listOf(new WireframeEntry("", currentTimeMillis, bounds, null, DisplayMode.DEVICE, ActivityUtils.listOf(new WindowInfo("", bounds, ActivityUtils.listOf(new Skeleton(ContentType.GENERAL, new ArrayHolder(-8616297), bounds, null, null, true)), null, "")))));
            WireframeOptions wireframeOptions = new WireframeOptions(0.0f, 1, 0.0f, 1, 0.0f, 0, 0.0f, 0, 0);
            Screenshot screenshot = MediaUtils.createBlankFrame(bounds, currentTimeMillis);
            ScreenshotOptions screenshotOptions = new ScreenshotOptions(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f);
            frameBuffer.addWireframe(blankWireframe, false);
            frameBuffer.addScreenshot(screenshot);
            // Each listener gets the wireframe before the screenshot; the order across listeners
            // follows HashSet iteration and is not fixed.
            Iterator<?> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ScreenRecorderListener screenRecorderListener = (ScreenRecorderListener) iterator.next();
                screenRecorderListener.onNewWireframe(blankWireframe, wireframeOptions);
                screenRecorderListener.onNewScreenshot(screenshot, screenshotOptions);
            }
            return;
        }
        // WIREFRAME keeps wireframe capture but replaces screenshots with a blank frame. It then
        // continues to the tracked-view refresh, like every other state except NONE.
        if (value == ScreenState.WIREFRAME) {
            screenshotStore.reset();
            Screenshot screenshot = MediaUtils.createBlankFrame(bounds, currentTimeMillis);
            ScreenshotOptions screenshotOptions = new ScreenshotOptions(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f);
            frameBuffer.addScreenshot(screenshot);
            Iterator<?> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((ScreenRecorderListener) iterator.next()).onNewScreenshot(screenshot, screenshotOptions);
            }
        }
        FrameCallbackState frameCallbackState = viewTracker;
        HashSet<Object> arraySet = frameCallbackState.trackedViews;
        arraySet.clear();
        // The cleared set is refilled only when an active root exists. Collection is bracketed by
        // ViewRegistry.lock and unlock.
        if (frameCallbackState.activeRoot != null) {
            ViewRegistry.lock();
            ViewRootContainer viewRootContainer = ViewRootRegistry.roots;
            List<View> viewList = viewRootContainer != null ? CollectionUtils.viewsOf(viewRootContainer) : EmptyList.INSTANCE;
            // Views that ViewRegistry reports as ignored are left out of the tracked set.
            for (View view : viewList) {
                if (!ViewRegistry.isIgnored(view)) {
                    arraySet.add(view);
                }
            }
            ViewRegistry.unlock();
        }
    }
}
