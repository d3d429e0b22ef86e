package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * The export rows of the page screen's menu: kind 0 saves as PDF, 1 prints, 2 shares. Each closes
 * the menu and starts the screen's export for the menu's page with the export type of that row
 * (4 save_pdf, 3 planner_print, 2 planner_share, as exportPlanner maps them). The flag is the
 * menu's isLocal: a page's menu exports that page, the planner's menu (isLocal false) every page,
 * so exportPlanner gets it inverted as its save-all argument (as PlannerPageMenuClickListener
 * passes useDirectMode inverted).
 */
public final class ExportClickListener implements View.OnClickListener {
    public final PW_YourPlannerEditActivity activity;
    public final PopupWindow popupWindow;
    public final int position;
    public final boolean flag;
    public final int kind;

    public ExportClickListener(PW_YourPlannerEditActivity activity, PopupWindow popupWindow, int position, boolean flag, int kind) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.position = position;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        int exportType;
        switch (kind) {
            case 0:
                exportType = 4;
                break;
            case 1:
                exportType = 3;
                break;
            default:
                exportType = 2;
                break;
        }
        activity.exportPlanner(position, exportType, !flag);
    }
}
