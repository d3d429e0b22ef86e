/*
 * Tracks which keyframe of a list covers a given animation progress, caching the current one and
 * the last progress seen. findKeyframe searches the list from the end, isAbove switches the
 * current keyframe when progress leaves its range, and isBelow reports whether the same keyframe
 * and progress were already handled. The Context constructor reuses the fields for memory and
 * display values and sets up no keyframe state.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class KeyframeWrapper implements FloatRange {

    // When built from a Context these fields hold the context, its ActivityManager and display settings instead.
    public final Object keyframes;
    public float lastProgress;
    public Object currentKeyframe;
    public Object previousKeyframe;

    public KeyframeWrapper(List list) {
        previousKeyframe = null;
        lastProgress = -1f;
        keyframes = list;
        // Needs a non-empty list, since findKeyframe reads the last and first entries.
        currentKeyframe = findKeyframe(0f);
    }

    public KeyframeWrapper(Context object) {
        lastProgress = 1;
        keyframes = object;
        ActivityManager activityManager = (ActivityManager) object.getSystemService(Context.ACTIVITY_SERVICE);
        currentKeyframe = activityManager;
        previousKeyframe = new TypedHolder(object.getResources().getDisplayMetrics(), 23);
        if (activityManager.isLowRamDevice()) {
            lastProgress = 0f;
        }
    }

    /**
     * Checks the last keyframe first, where the start alone decides a match. It then scans from
     * the second-to-last entry down to index 1, skipping the current keyframe, for one whose
     * [start, end) range holds f. Anything else falls back to the first entry. With ranges
     * [0,0.5), [0.5,0.8), [0.8,1] and f = 0.6, the last fails (0.6 < 0.8) and index 1 matches.
     */
    public final Keyframe findKeyframe(float f) {
        List list = (List) keyframes;
        Keyframe keyframe = (Keyframe) AppUtils3.getFromEnd(1, list);
        if (f >= keyframe.getStartProgress()) {
            return keyframe;
        }
        for (int i = list.size() - 2; i >= 1; i--) {
            Keyframe keyframe2 = (Keyframe) list.get(i);
            if (currentKeyframe != keyframe2 && f >= keyframe2.getStartProgress() && f < keyframe2.getEndProgress()) {
                return keyframe2;
            }
        }
        return (Keyframe) list.get(0);
    }

    @Override 
    public final float getEnd() {
        return ((Keyframe) ((List) keyframes).get(0)).getStartProgress();
    }

    @Override 
    public final Keyframe getBounds() {
        return (Keyframe) currentKeyframe;
    }

    /**
     * Inside the current keyframe's range, only a non-static keyframe reports true. Outside it,
     * the current keyframe is replaced by the one found and the result is true.
     */
    @Override 
    public final boolean isAbove(float f) {
        if (f >= ((Keyframe) currentKeyframe).getStartProgress() && f < ((Keyframe) currentKeyframe).getEndProgress()) {
            return !((Keyframe) currentKeyframe).isStatic();
        }
        currentKeyframe = findKeyframe(f);
        return true;
    }

    /**
     * True only when both the current keyframe and f match the previous call. Otherwise it records
     * them and returns false.
     */
    @Override 
    public final boolean isBelow(float f) {
        Keyframe previousKeyframe = (Keyframe) this.previousKeyframe;
        Keyframe currentKeyframe = (Keyframe) this.currentKeyframe;
        if (previousKeyframe == currentKeyframe && lastProgress == f) {
            return true;
        }
        previousKeyframe = (Keyframe) this.currentKeyframe;
        this.previousKeyframe = previousKeyframe;
        lastProgress = f;
        return false;
    }

    @Override 
    public final boolean isEmpty() {
        return false;
    }

    @Override 
    public final float getStart() {
        return ((Keyframe) AppUtils3.getFromEnd(1, (List) keyframes)).getEndProgress();
    }
}
