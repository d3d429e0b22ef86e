/*
 * Accessibility delegate for a clock field that replaces the node's content description with the
 * hour or the minute taken from the shared ClockModel, with kind choosing which one.
 */
package unnamed;

import com.planner.journal.R;
import android.content.Context;
import android.view.View;

public final class ClockAccessibilityDelegate extends ActionAccessibilityDelegate {

    public final ClockModel model;
    public final int kind;

    /**
     * label is stored as kind and picks hour or minute, while i goes to the superclass unchanged.
     */
    public ClockAccessibilityDelegate(Context context, int i, ClockModel model, int label) {
        super(context, i);
        this.kind = label;
        this.model = model;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, v4 accessibilityNodeInfoCompat) {
        // Kind 0 describes the hour, using the 24-hour suffix string when model.format is 1 and
        // the plain hour suffix otherwise. Any other kind describes model.minute.
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setContentDescription(view.getResources().getString(this.model.format == 1 ? R.string.material_hour_24h_suffix : R.string.material_hour_suffix, String.valueOf(this.model.getHourForDisplay())));
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setContentDescription(view.getResources().getString(R.string.material_minute_suffix, String.valueOf(this.model.minute)));
                break;
        }
    }
}
