/*
 * Base for constraint widgets that own child widgets. It can put those children into a dependency
 * group and collect the widgets that depend on them.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import java.util.ArrayList;

public abstract class ChildWidgetHelper extends ConstraintWidget {
    public ConstraintWidget[] children;
    public int childCount;

    public ChildWidgetHelper() {
        // Only the first childCount slots hold live children, and the array starts with room for
        // four.
        this.children = new ConstraintWidget[4];
        this.childCount = 0;
    }

    public final void addChildrenToSolver(int i, DependencyGroup group, final ArrayList list) {
        for (int n = 0; n < this.childCount; ++n) {
            final ConstraintWidget constraintWidget = this.children[n];
            final ArrayList widgets = group.widgets;
            if (!widgets.contains(constraintWidget)) {
                widgets.add(constraintWidget);
            }
        }
        // The work runs in two passes. All children join group.widgets first, skipping any already
        // there. Then each child goes to collectDependents with the same index, list and group.
        for (int n2 = 0; n2 < this.childCount; ++n2) {
            CalendarUtils.collectDependents(this.children[n2], i, list, group);
        }
    }

    public void resetChildren() {
    }
}
