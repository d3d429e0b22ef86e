/*
 * Abstract callback for window inset animations. Subclasses implement prepare, start, progress and
 * end hooks; start may return changed bounds and progress returns a WindowInsetsCompat. The
 * dispatch mode is fixed at DISPATCH_MODE_STOP.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import java.util.List;

public abstract class WindowInsetsAnimationCallback {
    public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;
    public static final int DISPATCH_MODE_STOP = 0;
    WindowInsets mDispachedInsets;
    private final int mDispatchMode = 0;

    public abstract void onEnd(InsetsAnimationController insetsAnimationController);

    public abstract void onPrepare(InsetsAnimationController insetsAnimationController);

    public abstract InsetsAnimationBounds onStart(InsetsAnimationController insetsAnimationController, InsetsAnimationBounds insetsAnimationBounds);

    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List list);

    public final int getDispatchMode() {
        return this.mDispatchMode;
    }
}
