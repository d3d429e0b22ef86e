package unnamed;

import android.graphics.PointF;

/**
 * Supplies the direction in which to scroll to reach an adapter position.
 */
public interface ScrollVectorProvider {
    /**
     * @param targetPosition The position that should be approached
     * @return The direction towards the position
     */
    PointF
    computeScrollVectorForPosition(int targetPosition);
}
