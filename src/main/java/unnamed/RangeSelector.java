/*
 * Picks the Lottie keyframe whose progress range contains a given animation fraction, caching it
 * in current so that lookups inside one keyframe need no search. advance switches keyframes when
 * the fraction leaves the cached range. isUnchanged compares against the keyframe and fraction
 * seen on its own previous call. The keyframe methods cast ranges to a keyframe list, so they
 * apply only to instances built from a list; the Context constructor stores other objects in those
 * fields.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public final class RangeSelector implements FractionSelector {
    public float lastFraction = 1.0f;
    public final Object ranges;
    public Object current;
    public Object previous = null;

    public RangeSelector(Context context) {
        this.ranges = context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        current = activityManager;
        previous = new InkBuilder(context.getResources().getDisplayMetrics(), 28);
        if (activityManager.isLowRamDevice()) {
            lastFraction = 0;
        }
    }

    public RangeSelector(List<Keyframe> keyframes) {
        previous = null;
        // -1 lies outside 0..1, so a first isUnchanged call with such a fraction reports a change.
        lastFraction = -1f;
        ranges = keyframes;
        // current is still null here, so findRange skips no keyframe; the list must be non-empty,
        // or get throws.
        current = findRange(0);
    }

    public Keyframe findRange(float fraction) {
        List<Keyframe> list = (List<Keyframe>) ranges;
        Keyframe keyframe = list.get(list.size() - 1);
        if (fraction >= keyframe.getStartProgress()) {
            return keyframe;
        }

        // Scans from the second-to-last keyframe down to index 1, skipping current, with index 0
        // as the fallback. For ranges [0,0.3), [0.3,0.7), [0.7,1], a fraction of 0.5 returns the
        // middle one, and 0.1 falls through to index 0.
        int index = list.size() - 2;
        while (true) {
            if (index < 1) {
                return list.get(0);
            }

            keyframe = list.get(index);
            if (current != keyframe && fraction >= keyframe.getStartProgress() && fraction < keyframe.getEndProgress()) {
                return keyframe;
            }

            index += -1;
        }
    }

    @Override
    public boolean isUnchanged(float fraction) {
        if (previous == current && lastFraction == fraction) {
            return true;
        } else {
            previous = current;
            lastFraction = fraction;
            return false;
        }
    }

    @Override
    public Keyframe getCurrent() {
        return (Keyframe) current;
    }

    @Override
    public boolean advance(float fraction) {
        Keyframe keyframe = (Keyframe) current;
        if (fraction >= keyframe.getStartProgress() && fraction < keyframe.getEndProgress()) {
            // Inside the current range, an update is needed only when the keyframe is not static.
            return !((Keyframe) current).isStatic();
        } else {
            current = findRange(fraction);
            return true;
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public float getMaxValue() {
        List list = (List) ranges;
        return ((Keyframe) list.get(list.size() - 1)).getEndProgress();
    }

    @Override
    public float getMinValue() {
        return ((Keyframe) ((List) ranges).get(0)).getStartProgress();
    }
}
