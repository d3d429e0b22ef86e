package unnamed;

import android.app.Application;
import android.view.Choreographer;

import androidx.fragment.app.FragmentActivity;

public final class FrameScheduler {
    public final Choreographer choreographer = Choreographer.getInstance();
    public final FrameTicker frameCallback = new FrameTicker(this);
    public final ActivityLifecycleRouter vsyncCallback = new ActivityLifecycleRouter(this, 0);
    public Application application;
    public int frameIndex;
    public int dropCount;
    public final LazyValue lazyDelegate;
    public VisibilityListener state;
    /**
     * Null when loading FragmentActivity failed, so callers must check before using it.
     */
    public static final Class fragmentActivityClass;

    // Falls back to null when touching FragmentActivity fails.
    static {
        Class<FragmentActivity> activityClass;
        try {
            activityClass = FragmentActivity.class;
            // Reading the class object forces the class to load, so a missing class is caught here.
            int probe = FragmentActivity.class.getModifiers();
        } catch (Exception | LinkageError e) {
            activityClass = null;
        }
        fragmentActivityClass = activityClass;
    }

    public FrameScheduler() {
        // The delegate is created lazily, not at construction.
        this.lazyDelegate = Preconditions.lazy(new ViewModelFactory(this));
    }
}
