/*
 * Base for widgets that keep children in an array, of which the first widgetCount slots are in
 * use; it starts with room for four.
 */
package unnamed;

import java.util.ArrayList;

public abstract class WidgetGroup extends Widget {

    public Widget[] widgets;
    public int widgetCount;

    public WidgetGroup() {
        widgets = new Widget[4];
        widgetCount = 0;
    }

    public final void collectWidgets(int direction, WidgetVisitor visitor, ArrayList out) {
        // Every child is added to the visitor's list, once, before any child is visited, so each
        // visit already sees all siblings marked.
        for (int i = 0; i < widgetCount; i++) {
            Widget widget = widgets[i];
            ArrayList visited = visitor.widgets;

            if (!visited.contains(widget)) {
                visited.add(widget);
            }
        }
        for (int i = 0; i < widgetCount; i++) {
            EdgeToEdgeHelper.visit(widgets[i], direction, out, visitor);
        }
    }

    public void reset() {}
}
