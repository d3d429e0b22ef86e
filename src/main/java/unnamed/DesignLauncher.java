package unnamed;

import com.ui.activity.PW_FolderEditActivity;

/**
 * Opens a planner of the folder screen from its menu (FolderEditHolder kind 8). When the screen
 * was opened to pick a planner for a page widget (its intent's appWidgetId), the planner becomes
 * that widget's design first (AppPreferences.setWidgetDesign, as the widget provider links a
 * design) and the widgets are redrawn; then the planner opens in its editor
 * (PW_FolderEditActivity.openDesign).
 */
public final class DesignLauncher {

    private DesignLauncher() {
    }

    public static void launchDesign(PW_FolderEditActivity activity, MultiPageJsonList design, int widgetId) {
        if (design == null) {
            return;
        }
        if (widgetId != 0 && design.getReEdit_Id() != null && design.getReEdit_Id().intValue() != -1) {
            AppPreferences.getInstance().setWidgetDesign(widgetId, design.getReEdit_Id());
            AppUtils2.updateWidgets(activity);
        }
        activity.openDesign(design, false);
    }
}
