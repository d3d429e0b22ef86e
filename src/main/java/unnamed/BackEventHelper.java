package unnamed;

import android.window.BackEvent;

/**
 * Reads a platform BackEvent's fields (API 34) for BackEventData: touch position, progress and the
 * edge the swipe started from.
 */
public final class BackEventHelper {

    private BackEventHelper() {
    }

    public static float getTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public static float getTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }

    public static float getProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public static int getSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }
}
