package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.ui.activity.PW_FolderEditActivity;

/**
 * Opens a planner of the folder screen from its menu (FolderEditHolder kind 8). When the screen
 * was opened to pick a planner for a page widget (its intent's appWidgetId), the planner becomes
 * that widget's design first (AppPreferences.setWidgetDesign, as the widget provider links a
 * design) and the widgets are redrawn; then the planner opens in its editor
 * (PW_FolderEditActivity.openDesign). The home list's "Add to widget" goes through openDesign.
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

    /**
     * A planner card's "Add to widget" (ActivityHolder's last kind), once its pages are on the device.
     * Opened from a widget that asks for a planner (the main screen's widget id, set when the widget's
     * "select planner" tap started it), the design becomes that widget's design, as the pin callback
     * links a newly pinned widget (BaseJournalWidgetProvider), and the widgets are redrawn. Otherwise
     * the widget-size dialog opens for the design (WidgetTypeDialogFragment, whose add button asks
     * the launcher to pin the chosen size).
     */
    public static void openDesign(Activity activity, MultiPageJsonList design, int widgetId) {
        if (widgetId != 0) {
            if (design.getReEdit_Id() != null) {
                AppPreferences.getInstance().setWidgetDesign(widgetId, design.getReEdit_Id());
            }
            AppUtils2.updateWidgets(activity);
            return;
        }
        WidgetTypeDialogFragment dialogFragment = new WidgetTypeDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("mpjl", design);
        dialogFragment.setArguments(arguments);
        // The dialog reads its activity and design from one holder (owner, value); its kind is
        // not read for this role.
        dialogFragment.binding = new UpstreamDiscardedEvent(0, activity, design);
        Dialog dialog = dialogFragment.onCreateDialog(activity);
        if (dialog != null) {
            dialog.show();
        }
    }
}
