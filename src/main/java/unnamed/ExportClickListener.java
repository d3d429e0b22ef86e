package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.karumi.dexter.Dexter;

import java.util.ArrayList;

import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * The export rows of the page screen's menu: kind 0 saves as PDF, 1 prints, 2 shares. Each closes
 * the menu and starts the screen's export for the menu's page with the export type of that row
 * (4 save_pdf, 3 planner_print, 2 planner_share, as exportPlanner maps them). The flag is the
 * menu's isLocal: a page's menu exports that page, the planner's menu (isLocal false) every page,
 * so exportPlanner gets it inverted as its save-all argument (as PlannerPageMenuClickListener
 * passes useDirectMode inverted).

 * The planner list's export row (kind 6, built with the list and the card) closes the list's menu
 * and, once storage may be used, opens the card's export choices (PermissionCall kind 6), with
 * the same API 33 split and permission request as the folder screen's export row.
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
        this.listFragment = null;
        this.design = null;
    }

    public final PlannerListFragment listFragment;
    public final MultiPageJsonList design;

    public ExportClickListener(int kind, PlannerListFragment listFragment, MultiPageJsonList design) {
        this.activity = null;
        this.popupWindow = null;
        this.position = -1;
        this.flag = false;
        this.kind = kind;
        this.listFragment = listFragment;
        this.design = design;
    }

    @Override
    public void onClick(View view) {
        if (listFragment != null) {
            listFragment.popupWindow.dismiss();
            PermissionCall permissionCall = new PermissionCall(kind, listFragment, design);
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    permissionCall.call();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ContextUtils.isContextAlive(listFragment.activity)) {
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                if (Build.VERSION.SDK_INT < 29) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                Dexter.withContext(listFragment.activity).withPermissions(permissions).withListener(new StoragePermissionListener(2, listFragment.activity, permissionCall)).withErrorListener(new InsetsControllerHelper(11)).onSameThread().check();
            }
            return;
        }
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
