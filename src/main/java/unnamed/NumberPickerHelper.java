/*
 * Ties NumberPicker widgets to canvas rendering: getWidgetClass names the handled type, and
 * getSurfaceType checks its view argument, then returns RenderType.CANVAS whatever the view.
 */
package unnamed;

import android.view.View;
import android.widget.NumberPicker;

public final class NumberPickerHelper extends ViewRenderResolver {
    @Override
    public final RenderType getSurfaceType(View view) {
        NullChecks.checkParameter(view, "view");
        return RenderType.CANVAS;
    }

    @Override
    public final Class getWidgetClass() {
        return NumberPicker.class;
    }
}
