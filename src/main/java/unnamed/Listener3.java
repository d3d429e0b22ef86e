package unnamed;

import android.view.View;

/**
 * Page navigation answers of the planner screens' router (CallbackRouter): going back a page from
 * a view's click, and opening the planner's page list.
 */
public interface Listener3 {
    boolean goToPreviousPage(View view);

    void openPlannerPages();
}
