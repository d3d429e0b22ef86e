/*
 * A single Comparator whose ordering is chosen by kind. Kind 0 orders sticker views by elevation,
 * 1 orders tasks newest update first, 2 orders Crashlytics custom attributes by key, and 3 orders
 * slow-motion segments by start, then end, then divisor. Kind 4 orders Doubles, and any other kind
 * orders Strings. Each case casts both arguments to its own type, so passing the wrong kind of
 * object throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final int kind;

    public ComparatorAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result;
        switch (kind) {
            case 0:
                View firstView = (StickerView) first;
                // Sorts by elevation, highest first. Elevations are compared as floats, so a
                // difference of 0.5 still orders the views.
                result = Float.compare(((StickerView) second).getElevation(), firstView.getElevation());
                break;
            case 1:
                TaskModel task1 = (TaskModel) first;
                TaskModel task2 = (TaskModel) second;
                String date_1 = null;
                String date_2 = null;
                if (task1 != null)
                    date_1 = task1.getUpdatedAt();
                if (task2 != null)
                    date_2 = task2.getUpdatedAt();
                // Null tasks and null update strings sort after all others, and two nulls compare
                // equal. Non-null strings compare in reverse lexical order, so "b" sorts before
                // "a".
                if (date_1 == null && date_2 == null)
                    result = 0;
                else if (date_1 == null)
                    result = 1;
                else if (date_2 == null)
                    result = -1;
                else
                    result = date_2.compareTo(date_1);
                break;
            case 2:
                result = ((CrashlyticsReport.CustomAttribute) first).getKey().compareTo(((CrashlyticsReport.CustomAttribute) second).getKey());
                break;
            case 3:
                result = SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) first, (SlowMotionData.Segment) second);
                break;
            case 4:
                // Double.compareTo places NaN after positive infinity and -0.0 before 0.0.
                result = ((Double) first).compareTo((Double) second);
                break;
            default:
                result = ((String) first).compareTo((String) second);
        }

        return result;
    }
}
