/*
 * Callbacks that the planner edit activity hands to sheets and dialogs, each opening the next
 * sheet or screen on that activity. Start opens the persistent blank-page sheet, and finish opens
 * the blank-page bottom sheet styled after the newest page. Pause opens the favourite sheet, and
 * the dialog callback answers the permission dialog. Each new sheet is stored in an activity field
 * before it is shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

public final class LimitCallback implements StateListener, DialogClickListener2 {

    public final PW_YourPlannerEditActivity activity;

    @Override
    public void onStart2() {
        final PW_YourPlannerEditActivity planner = this.activity;
        int requestCode = PW_YourPlannerEditActivity.REQUEST_CODE;
        // A failure while building or showing the sheet is printed, and no sheet appears. If show
        // is what failed, the activity field already holds the new sheet.
        try {
            planner.blankPageSheet = new BlankPageSheet();
            planner.blankPageSheet.setCancelable(true);
            BlankPageSheet blankPageSheet = planner.blankPageSheet;
            blankPageSheet.getClass();
            blankPageSheet.isPersistent = true;
            blankPageSheet.host = planner;
            blankPageSheet.show(planner.getSupportFragmentManager(), "ob2");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Answers the permission dialog by button code. -2, the negative button, only closes it. -1,
     * the positive button, closes it and opens this app's page in system settings. Any other code
     * does nothing.
     */
    @Override
    public void onPermissionDialogClick(DialogInterface dialog, int which) {
        if (which != -2) {
            if (which == -1) {
                if (dialog != null) {
                    dialog.cancel();
                }
                int requestCode = PW_YourPlannerEditActivity.REQUEST_CODE;
                final PW_YourPlannerEditActivity planner = this.activity;
                planner.getClass();
                try {
                    // This step is skipped once the activity is no longer alive. The settings
                    // screen is started for a result with request code 123, so the outcome returns
                    // to the activity's onActivityResult.
                    if (AppUtils2.isContextAlive(planner)) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", planner.getPackageName(), null));
                        planner.startActivityForResult(intent, 123);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else if (dialog != null) {
            dialog.cancel();
        }
    }

    public LimitCallback(PW_YourPlannerEditActivity planner) {
        this.activity = planner;
    }

    /**
     * Opens the blank-page bottom sheet with arguments from the newest page. That page is the last
     * entry of pageItems, read back from its file, or the last entry of designs held in memory
     * when pageItems is null or empty. With both lists empty, the bundle stays empty.
     */
    @Override
    public void onFinish() {
        final PW_YourPlannerEditActivity planner = this.activity;
        final ArrayList<PageDesign> arrayList = planner.designs;
        final ArrayList<PageDesign> arrayList2 = planner.pageItems;
        try {
            Bundle bundle = new Bundle();
            if (arrayList2 == null || arrayList2.isEmpty()) {
                if (arrayList != null && !arrayList.isEmpty()) {
                    PageDesign designSample2 = arrayList.get(arrayList.size() - 1);
                    bundle.putFloat("sample_width", designSample2.getWidth());
                    bundle.putFloat("sample_height", designSample2.getHeight());
                    // The spread flag is false unless a background exists and its flag is non-null
                    // and true. Colour and grid style are put only when present, so otherwise
                    // their keys are absent.
                    bundle.putBoolean("background_is_spread", designSample2.getBackgroundJson() != null && designSample2.getBackgroundJson().isBackgroundIsSpread() != null && designSample2.getBackgroundJson().isBackgroundIsSpread().booleanValue());
                    if (designSample2.getBackgroundJson() != null && designSample2.getBackgroundJson().getBackgroundColor() != null) {
                        bundle.putString("background_color", designSample2.getBackgroundJson().getBackgroundColor());
                    }
                    if (designSample2.getBackgroundJson() != null && designSample2.getBackgroundJson().getBackgroundGridStyle() != null) {
                        bundle.putInt("background_grid_style", designSample2.getBackgroundJson().getBackgroundGridStyle().intValue());
                    }
                }
            } else {
                PageDesign pageItemLast = arrayList2.get(arrayList2.size() - 1);
                // The page file's text is parsed as a PageDesign. If reading throws or parsing
                // gives null, the getters below fail, and the catch skips the sheet.
                PageDesign pageDesign = (PageDesign) GsonProvider.getSpecialFloatGson().fromJson(JournalDataAccess.readFileText(pageItemLast.getFileName()), PageDesign.class);
                bundle.putFloat("sample_width", pageDesign.getWidth());
                bundle.putFloat("sample_height", pageDesign.getHeight());
                bundle.putBoolean("background_is_spread", pageDesign.getBackgroundJson() != null && pageDesign.getBackgroundJson().isBackgroundIsSpread() != null && pageDesign.getBackgroundJson().isBackgroundIsSpread().booleanValue());
                if (pageDesign.getBackgroundJson() != null && pageDesign.getBackgroundJson().getBackgroundColor() != null) {
                    bundle.putString("background_color", pageDesign.getBackgroundJson().getBackgroundColor());
                }
                if (pageDesign.getBackgroundJson() != null && pageDesign.getBackgroundJson().getBackgroundGridStyle() != null) {
                    bundle.putInt("background_grid_style", pageDesign.getBackgroundJson().getBackgroundGridStyle().intValue());
                }
            }

            // The sheet's dismissal is reported through a SheetCallback2 bound to the activity.
            planner.blankPageBottomSheet = new BlankPageBottomSheet();
            planner.blankPageBottomSheet.setArguments(bundle);
            planner.blankPageBottomSheet.setCancelable(true);
            BlankPageBottomSheet blankPageBottomSheet = planner.blankPageBottomSheet;
            blankPageBottomSheet.dismissCallback = new SheetCallback2(planner);
            blankPageBottomSheet.hostActivity = planner;
            blankPageBottomSheet.show(planner.getSupportFragmentManager(), "ae2");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Opens the favourite sheet only while the activity is alive. Unlike the other callbacks it
     * catches nothing, so a failure to show reaches the caller.
     */
    @Override
    public void onPause() {
        int requestCode = PW_YourPlannerEditActivity.REQUEST_CODE;
        final PW_YourPlannerEditActivity planner = this.activity;
        if (AppUtils2.isContextAlive(planner)) {
            planner.favoriteSheet = new SheetCallback();
            planner.favoriteSheet.favoriteListener = new ActivityCallback(planner);
            planner.favoriteSheet.show(planner.getSupportFragmentManager(), "fl2");
        }
    }
}
