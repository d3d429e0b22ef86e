package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

/**
 * A planner card's "Add to widget" (ActivityHolder's last kind), once its pages are on the device.
 * Opened from a widget that asks for a planner (the main screen's widget id, set when the widget's
 * "select planner" tap started it), the design becomes that widget's design, as the pin callback
 * links a newly pinned widget (BaseJournalWidgetProvider), and the widgets are redrawn. Otherwise
 * the widget-size dialog opens for the design (WidgetTypeDialogFragment, whose add button asks
 * the launcher to pin the chosen size).
 */
public final class DesignLauncher {
    private DesignLauncher() {
    }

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
