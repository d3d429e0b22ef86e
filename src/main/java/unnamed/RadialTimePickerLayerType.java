/*
 * Looks up the platform's RadialTimePickerView class by reflection once, at construction, and
 * gives it as the target class. Any view passed in is traversed as CANVAS.
 */
package unnamed;

import android.view.View;

public final class RadialTimePickerLayerType extends ViewGroupClassHolder {
    public final Class pickerClass;

    public RadialTimePickerLayerType() {
        Class found;
        try {
            found = Class.forName("android.widget.RadialTimePickerView");
        } catch (Exception exception) {
            // If the lookup fails for any reason, pickerClass stays null and getTargetClass
            // returns null.
            found = null;
        }
        this.pickerClass = found;
    }

    @Override
    public final Class getTargetClass() {
        return this.pickerClass;
    }

    @Override
    public final TraversalAction getTraversalType(View view) {
        ParamChecks.checkNotNull(view, "view");
        return TraversalAction.CANVAS;
    }
}
