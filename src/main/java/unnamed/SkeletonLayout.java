package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The skeleton placeholder a sheet shows while its content loads (BlankPageSheet.overlay): the
 * shimmer library's layout, whose running state the sheet's show animation reads as
 * shimmer.isRunning() before it starts the shimmer.
 */
public class SkeletonLayout extends ShimmerFrameLayout {
    /** The shimmer's running state. */
    public final ShimmerState shimmer = new ShimmerState();

    public SkeletonLayout(Context context) {
        super(context);
    }

    public SkeletonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the layout's shimmer is running (isShimmerStarted). */
    public final class ShimmerState {
        public boolean isRunning() {
            return isShimmerStarted();
        }
    }
}
