package unnamed;

import android.view.View;

import java.util.HashSet;

/**
 * What the screen recorder tracks about the app's views: the content views of resumed
 * (activeViews) and paused (pendingViews) activities, the views carrying its pre-draw listener
 * (views), the root views collected for the current frame (trackedViews) and the root being
 * recorded. enabled is cleared when recording stops; setupDone marks the one-time reset on the
 * first detach, which runs only when a recording config is set.
 */
public final class FrameCallbackState {
    public final HashSet<Object> activeViews = new HashSet<>();
    public final HashSet<Object> pendingViews = new HashSet<>();
    public final HashSet<Object> views = new HashSet<>();
    public final HashSet<Object> trackedViews = new HashSet<>();
    public View activeRoot;
    public boolean enabled;
    public boolean setupDone;
    /** The recording settings; null until recording is configured. */
    public Object config;
}
