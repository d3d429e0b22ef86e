package unnamed;

import com.ui.activity.PW_FolderEditActivity;

/**
 * The folder screen's export of a planner that lives only on the server (kind 0,
 * PW_FolderEditActivity.exportDesign): once the planner's details came back, the progress dialog
 * closes and the export goes on with the loaded planner as it does for a stored one
 * (checkStoragePermission with the same type and flag). Nothing loaded only closes the dialog.
 */
public final class ExportAction implements ConsumerCallback {
    public final int exportType;
    public final int kind;
    public final MultiPageJsonList design;
    public final PW_FolderEditActivity activity;
    public final boolean flag;

    public ExportAction(int exportType, int kind, MultiPageJsonList design, PW_FolderEditActivity activity, boolean flag) {
        this.exportType = exportType;
        this.kind = kind;
        this.design = design;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void accept(Object value) {
        activity.runOnUiThread(() -> {
            activity.hideProgressDialog();
            if (value instanceof MultiPageJsonList && AppUtils2.isActivityAlive(activity)) {
                activity.checkStoragePermission(exportType, (MultiPageJsonList) value, flag);
            }
        });
    }
}
