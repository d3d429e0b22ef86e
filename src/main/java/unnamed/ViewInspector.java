package unnamed;

import android.view.View;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the names
 * AndroidViewsHandlerInspector and DatePickerInspector override: {@link #getTargetClass()} for
 * getViewClass, {@link #getTraversalType(View)} for getTraversalAction and {@link #getType(View)}
 * for getRole, so an inspector's overrides answer the recorder's calls.
 */
public abstract class ViewInspector extends ViewClassProvider {
    /** The view class this inspector handles, or null when that class is not in the app. */
    public abstract Class getTargetClass();

    @Override
    public Class getViewClass() {
        return getTargetClass();
    }

    /** Whether a view of this class is traversed or drawn whole; null when the inspector has no rule. */
    public TraversalAction getTraversalType(View view) {
        return null;
    }

    @Override
    public TraversalAction getTraversalAction(View view) {
        return getTraversalType(view);
    }

    /** The role a view of this class has in the wireframe; null when the inspector gives none. */
    public ProgressRole getType(View view) {
        return null;
    }

    @Override
    public ProgressRole getRole(View view) {
        return getType(view);
    }
}
