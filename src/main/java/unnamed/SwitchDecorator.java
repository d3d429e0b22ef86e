/*
 * Adds a Switch's track and thumb drawables as items, after the base class has added its items for
 * the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Switch;

import java.util.ArrayList;

public final class SwitchDecorator extends ViewDecoratorBase {
    @Override
    public final Class getViewClass() {
        return Switch.class;
    }

    @Override
    public final void addViewItems(View view, ArrayList list) {
        Preconditions.checkNotNullParameter(view, "view");
        super.addViewItems(view, list);
        // The base items are added for every view; only real Switch instances go on, and a null
        // track or thumb adds nothing because addIfNotNull receives null.
        if (!(view instanceof Switch)) {
            return;
        }
        Switch switchView = (Switch) view;
        Drawable trackDrawable = switchView.getTrackDrawable();
        CommonUtils.addIfNotNull(list, trackDrawable != null ? PopupMenu.toDrawableItem(trackDrawable, null) : null);
        Drawable thumbDrawable = switchView.getThumbDrawable();
        CommonUtils.addIfNotNull(list, thumbDrawable != null ? PopupMenu.toDrawableItem(thumbDrawable, null) : null);
    }
}
