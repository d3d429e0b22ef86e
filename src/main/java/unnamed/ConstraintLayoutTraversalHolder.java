/*
 * Supplies ConstraintLayout as the target class, or null when that class cannot be loaded, and
 * answers TRAVERSE for every view it is asked about.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutTraversalHolder extends ViewGroupClassHolder {
    public final Class<ConstraintLayout> viewClass;

    public ConstraintLayoutTraversalHolder() {
        Class<ConstraintLayout> cls;
        try {
            cls = ConstraintLayout.class;
            // Reading VERSION makes the class load inside the try, so a missing library is caught
            // here; the value is unused.
            String version = ConstraintLayout.VERSION;
        } catch (Exception | LinkageError e) {
            cls = null;
        }
        this.viewClass = cls;
    }

    @Override // unnamed.ClassProvider5
    public final TraversalAction getTraversalType(View view) {
        // A null view fails this check instead of being traversed.
        Preconditions.requireNotNullParam(view, "view");
        return TraversalAction.TRAVERSE;
    }

    @Override // unnamed.ClassProvider5
    public final Class getTargetClass() {
        return this.viewClass;
    }
}
