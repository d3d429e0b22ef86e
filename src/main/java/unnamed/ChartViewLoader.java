/*
 * Supplies the Vico ChartView class, looked up by name once in the constructor and left null when
 * the lookup throws. It reports CANVAS traversal for any view after a null check on the argument.
 */
package unnamed;

import android.view.View;

public class ChartViewLoader extends ViewClassProvider {
    public final Class chartViewClass;


    public ChartViewLoader() {
        Class<?> clazz = null;
        // The class may be missing; it stays null then
        try {
            Class cls = Class.forName("com.patrykandpatrick.vico.views.common.ChartView");
            if (cls != null) {
                clazz = cls;
            }
        } catch (Exception exception) {

        }
        chartViewClass = clazz;
    }


    @Override
    public TraversalAction getTraversalAction(View view) {
        Preconditions.checkNotNullParameter(view, "view");
        return TraversalAction.CANVAS;
    }


    @Override
    public Class getViewClass() {
        return chartViewClass;
    }


}
