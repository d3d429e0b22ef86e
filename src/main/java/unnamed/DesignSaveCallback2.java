/*
 * Handles the result of saving a planner design for PlannerListFragment. With z set, it either
 * asks storage to copy a design that has a design id, or replaces the edited design with a fresh
 * single-page copy and opens the editor on it. With z clear, it treats the save as a cover change:
 * signed-in users with a design id get a remote update, and everyone else gets a local refresh of
 * the list row.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DesignSaveCallback2 implements ResultCallback8 {

    public final PlannerListFragment fragment;

    public DesignSaveCallback2(PlannerListFragment plannerListFragment) {
        this.fragment = plannerListFragment;
    }

    @Override
    public void onSaved(int i, MultiPageJsonList multiPageJsonList, boolean z) {
        PlannerListFragment plannerListFragment = this.fragment;
        if (z) {
            PageTemplate pageTemplate = plannerListFragment.templateHolder;
            multiPageJsonList.getReEdit_Id();
            multiPageJsonList.getDesignId();
            if (PlannerListFragment.hasDesignId(multiPageJsonList)) {
                // Cover fields are added only when non-empty; a JSON error is printed, and the
                // partly filled object is still sent.
                JSONObject json = new JSONObject();
                try {
                    json.put("source_design_id", multiPageJsonList.getDesignId());
                    if (multiPageJsonList.getCoverColor() != null && !multiPageJsonList.getCoverColor().isEmpty()) {
                        json.put("cover_img_color", multiPageJsonList.getCoverColor());
                    }
                    if (multiPageJsonList.getCoverImg() != null && !multiPageJsonList.getCoverImg().isEmpty()) {
                        json.put("cover_webp_img", multiPageJsonList.getCoverImg());
                    }
                    json.put("index_of_pages", "0");
                    json.put("design_name", multiPageJsonList.getTemplateName());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                json.toString();
                AppUtils.isProgressShowing();
                // Progress is shown only when none is already showing.
                if (!AppUtils.isProgressShowing()) {
                    plannerListFragment.showDefaultProgressBarWithoutHide();
                }
                DesignRequests.postJsonRequest(plannerListFragment.activity, json, new DesignCallback(plannerListFragment));
                return;
            }
            if (pageTemplate != null) {
                int reEdit_Id = multiPageJsonList.getReEdit_Id();
                // -1 means there is no earlier saved design to replace. Otherwise the old record
                // is removed, follow-up work is posted to the main looper after 300 ms, and
                // widgets are refreshed.
                if (reEdit_Id != -1) {
                    plannerListFragment.getDataStore().removeDesign(reEdit_Id, true);
                    new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(4, plannerListFragment, multiPageJsonList), 300);
                    AppPreferences.getInstance().setRefreshRequired(false);
                    plannerListFragment.updateDeviceInfo();
                    plannerListFragment.updateFooterPadding();
                    AppUtils2.updateWidgets(plannerListFragment.activity);
                } else {
                    reEdit_Id = -1;
                }
                ArrayList arrayList = new ArrayList();
                arrayList.add(pageTemplate);
                // The copy wraps the single current template with journal type 2 and carries over
                // the name and cover, so the saved design keeps them.
                MultiPageJsonList copy = new MultiPageJsonList();
                copy.setJsonListObjArrayList(arrayList);
                copy.setShowLastEditDialog(true);
                copy.setJournalType(2);
                copy.setTemplateName(multiPageJsonList.getTemplateName());
                copy.setCoverColor(multiPageJsonList.getCoverColor());
                copy.setCoverImg(multiPageJsonList.getCoverImg());
                if (plannerListFragment.cardDatabase != null) {
                    ActionDispatcher2.getInstance().setBackupDesign(copy);
                    // insertDesign returns the new id as a string. Integer.parseInt throws
                    // NumberFormatException on a non-numeric value, and a result of -1 skips
                    // saving and the editor.
                    int newId = Integer.parseInt(plannerListFragment.getDataStore().insertDesign(null, true));
                    if (newId != -1) {
                        plannerListFragment.lastPosition = newId;
                        plannerListFragment.moveList = copy.getJsonListObjArrayList();
                        copy.setReEdit_Id(plannerListFragment.lastPosition);
                        if (reEdit_Id != -1) {
                            // Widgets pointing at the replaced design move to the new id; for
                            // example, id 12 becomes 37.
                            AppPreferences.getInstance().updateWidgetDesignIds(reEdit_Id, plannerListFragment.lastPosition);
                        }
                        DesignRequests.uploadDesign(plannerListFragment.requireActivity(), copy);
                        plannerListFragment.showAddedToast(false);
                        // The editor is launched only while the activity is alive, with the new id
                        // as re_edit_id, so it edits the record just saved.
                        if (AppUtils2.isActivityAlive(plannerListFragment.activity)) {
                            Intent intent = new Intent(plannerListFragment.activity, PW_YourPlannerEditActivity.class);
                            intent.putExtra("is_come_from_my_design", true);
                            intent.putExtra("re_edit_id", plannerListFragment.lastPosition);
                            intent.putExtra("template_name", copy.getTemplateName());
                            plannerListFragment.editorLauncher.launch(intent, null);
                        }
                    }
                }
            }
            return;
        }
        String designId = multiPageJsonList.getDesignId();
        boolean hasDesignId = true;
        // An empty design id counts as missing, exactly like null.
        if (designId == null || designId.length() == 0) {
            hasDesignId = false;
        }
        if (hasDesignId && AppPreferences.getInstance().isUserSignedIn()) {
            if (!AppUtils.isProgressShowing()) {
                plannerListFragment.showDefaultProgressBarWithoutHide();
            }
            // The remote update goes through CallbackAction, which carries this callback, the
            // list, position i and tag 8.
            DesignRequests.saveDesignMeta(plannerListFragment.activity, multiPageJsonList, new DesignSyncCallback(this, multiPageJsonList, i, 8));
            return;
        }
        // Local path: update the row at position i and confirm with a toast.
        PlannerListFragment.openCardDetail(plannerListFragment, multiPageJsonList);
        plannerListFragment.refreshItem(i, multiPageJsonList);
        String message = plannerListFragment.getString(R.string.cover_updated_successfully);
        AppUtils2.showToast(plannerListFragment.activity, message);
    }
}
