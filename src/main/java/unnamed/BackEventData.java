/*
 * Takes a snapshot of a platform back-gesture event. The constructor rejects a null event, then
 * reads the touch position, progress and swipe edge through BackEventHelper into final fields that
 * toString prints.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventData {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventData(BackEvent backEvent) {
        Preconditions.checkParameterIsNotNull(backEvent, "backEvent");
        float xPos = BackEventHelper.getTouchX(backEvent);
        float yPos = BackEventHelper.getTouchY(backEvent);
        float progressValue = BackEventHelper.getProgress(backEvent);
        int edge = BackEventHelper.getSwipeEdge(backEvent);
        this.touchX = xPos;
        this.touchY = yPos;
        this.progress = progressValue;
        this.swipeEdge = edge;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        // The builder, swipe edge and closing brace go to a helper, whose return value is the
        // finished string.
        return AppUtils3.appendCharToString(sb, this.swipeEdge, '}');
    }
}
